/*
 * Simulates one bike on a track built from point lists in RaceState.bands, stepping it in fixed
 * ticks of 10 time units. setup fills in tuning values and allocates the vectors, and placeAt puts
 * the bike at rest at a start point. Each tick, updatePhysics picks throttle and steering (on its
 * own when the controlled flag is set) and turns them into front and rear wheel moves.
 * updateChassis then applies those moves to position and heading, and for bikes without the flag
 * it slides the move along the left or right track bands. updateWheelPoints rebuilds the outline
 * polygon, which checkLapCrossing tests against the finish line and collideWith tests against
 * another bike; these methods also write and read Vec2's static vectors, so any call can overwrite
 * what another left there.
 */
package dormerix.career;

public final class Motorbike
{
  public static float DEFAULT_SCALE = 12F;
  
  /**
   * When set, updatePhysics chooses throttle and steering itself toward navigation points,
   * updateChassis skips band collisions, and lap crossings need a gap of 3000 time units.
   */
  private boolean controlled;
  /**
   * Index into naviPoints of the aim point that findClosestPointIndex returned on the last tick;
   * the next search starts three points behind it.
   */
  private int nearestIndex;
  /**
   * Indices into leftBands and rightBands near the bike, refreshed by the periodic nearest-point
   * search and by band hits in updateChassis; the wall checks scan eight segments starting four
   * points behind them.
   */
  public int trackIndex, otherTrackIndex;
  /**
   * Set to true when a movement step in updateChassis hits a left band (A) or a right band (B).
   */
  public boolean contactA, contactB;
  /**
   * Cleared when collideWith pushes this bike and set again by updatePhysics and placeAt;
   * collideWith reads it to decide which of two touching bikes gets moved.
   */
  private boolean bodyCollided = true;
  /**
   * Latch set on a counted finish-line crossing and cleared only once the outline no longer
   * touches the line, so one pass counts at most once.
   */
  private boolean checkpointPassed;
  private boolean finished;
  private int time;
  private String name;
  private int lap;
  /**
   * Time of the last counted crossing; starting at -5000 lets a crossing at time 0 pass the
   * 3000-unit gap check (0 - (-5000) = 5000).
   */
  private int lastCrossTime;
  private int totalLaps;
  /**
   * Front and rear axle positions from the last updateChassis; axis is derived from the line from
   * rear to front.
   */
  private Vec2 frontPoint;
  private Vec2 rearPoint;
  private Vec2 axis;
  private int frameCounter;
  private float frontOffset;
  private float rearOffset;
  private float engineForce;
  private float mass;
  private float damping;
  private float dragForce;
  private float slideGain;
  private float slipLimit;
  private float brakeFactor;
  private float maxSteerAngle;
  private float steerRate;
  private float wheelRadius;
  private float steerDamping;
  private float gripFactor;
  private float slideThreshold;
  private float slideFactor;
  private float slideDrag;
  /**
   * slip is the state that the throttle force integrates; speed is derived from it each tick as
   * slip - damping * slip^2.
   */
  private float slip;
  private float speed;
  private float steerAngle;
  /**
   * Inputs for updatePhysics: throttle 1 drives, -1 brakes or reverses, 0 coasts; steerInput is
   * -1, 0 or 1. Both are overwritten each tick when the controlled flag is set.
   */
  public int throttle;
  public int steerInput;
  /**
   * Heading in degrees; updateChassis recomputes it from the axle positions each tick.
   */
  public float heading;
  /**
   * Per-tick moves of the front and rear wheel points in world units, produced by updatePhysics
   * and consumed by updateChassis.
   */
  private Vec2 frontContact;
  private Vec2 rearContact;
  private Vec2 displacement;
  /**
   * Smoothed center move from the previous updateChassis, blended into the next one and used to
   * reset spin when a slide starts.
   */
  private Vec2 prevDisplacement;
  private Vec2 prevRearContact;
  private Vec2 prevFrontContact;
  /**
   * Directions taken from the previous wheel moves when a slide starts; updatePhysics blends them
   * into the wheel moves while spin exceeds speed.
   */
  private Vec2 rearCorrection;
  /**
   * spin builds up from slidePush at high speed and decays toward zero each tick; angularVelocity
   * is gripFactor times spin.
   */
  private float spin;
  private Vec2 frontCorrection;
  private float angularVelocity;
  public Vec2 position;
  /**
   * Outline polygon of five points; the fifth repeats the first, so edges i to i+1 for i from 0 to
   * 3 cover all four sides.
   */
  public Vec2[] wheelPoints;
  private float frontWheelAngle;
  private float rearWheelAngle;
  /**
   * Set by updateChassis when the move hit a band; the next updatePhysics then applies only a
   * tenth of engineForce.
   */
  private boolean throttleLimited;

  public Motorbike()
  {
    // Only the crossing timer and axle vectors are made here; setup must run before placeAt or any
    // update, because position, wheelPoints and the contact vectors are allocated only there.
    lastCrossTime = -5000;
    frontPoint = new Vec2();
    rearPoint = new Vec2();
    axis = new Vec2();
    frameCounter = 0;
  }

  public final void setTotalLaps(int totalLaps)
  {
    this.totalLaps = totalLaps;
  }

  public final boolean isFinished()
  {
    return finished;
  }

  public final int getTime()
  {
    return time;
  }

  /**
   * Advances the clock by a fixed 10 per call and returns it; once the bike has finished, the time
   * stays at its finishing value.
   */
  public final int advanceTime(int startCountdown)
  {
    if(!finished)
    {
		time += 10;
	}
    return time;
  }

  public final void setName(String n)
  {
    name = n;
  }

  public final String getName()
  {
    return name;
  }

  public final int getLap()
  {
    // lap is 0 before the first counted crossing, so the reported lap is at least 1.
    return Math.max(lap, 1);
  }

  public final void setup(boolean ctrlFlag, float power, float maxSteer, float drag)
  {
    controlled = ctrlFlag;
    nearestIndex = 0;
    trackIndex = 0;
    otherTrackIndex = 0;
    engineForce = power;
    mass = 10F;
    damping = drag;
    // slipLimit is the slip at which speed = slip - damping*slip^2 peaks: with drag 0.01,
    // slipLimit is 50 and top speed is 50 - 0.01*2500 = 25, which is 1/(4*drag).
    slipLimit = 1.0F / (2.0F * drag);
    wheelRadius = 0.55F;
    maxSteerAngle = maxSteer;
    steerRate = 30F;
    steerDamping = 0.2F;
    brakeFactor = 0.15F;
    dragForce = 70F;
    slideThreshold = 25F;
    slideFactor = 0.6F;
    slideDrag = 0.8F;
    gripFactor = 1F;
    slideGain = 4F;
    frontOffset = 1.757F;
    rearOffset = 1.443F;
    slip = 0.0F;
    speed = 0.0F;
    spin = 0.0F;
    angularVelocity = 0.0F;
    heading = 0.0F;
    steerAngle = 0.0F;
    frontWheelAngle = 0.0F;
    rearWheelAngle = 0.0F;
    displacement = new Vec2();
    frontContact = new Vec2();
    rearContact = new Vec2();
    prevDisplacement = new Vec2();
    prevFrontContact = new Vec2();
    prevRearContact = new Vec2();
    frontCorrection = new Vec2();
    rearCorrection = new Vec2();
    position = new Vec2();
    // Fresh vectors are allocated on every call, so references held from before setup no longer
    // follow this bike.
    wheelPoints = new Vec2[5];
    for(int i = 0; i < 5; i++)
      wheelPoints[i] = new Vec2();

    time = 0;
    lap = 0;
    checkpointPassed = false;
    finished = false;
    lastCrossTime = -5000;
  }

  /**
   * The box runs 2*frontOffset (about 3.51) ahead of position, 2.2*rearOffset (about 3.17) behind
   * and 2 to each side, using the heading direction in tempE and its perpendicular (tempE.y,
   * -tempE.x).
   */
  final void updateWheelPoints()
  {
    // Vec2.origin is loaded with (1, 0), so rotating it by heading gives the heading direction in
    // tempE.
    Vec2.origin.x = 1.0F;
    Vec2.origin.y = 0.0F;
    Vec2.rotateVecFrom(Vec2.origin, heading, Vec2.tempE);
    // corners of the bike's outline; the last point closes the polygon
	wheelPoints[0].x = position.x + 2.0F * frontOffset * Vec2.tempE.x + 2.0F * Vec2.tempE.y;
    wheelPoints[0].y = position.y + 2.0F * frontOffset * Vec2.tempE.y - 2.0F * Vec2.tempE.x;
    wheelPoints[1].x = position.x + 2.0F * frontOffset * Vec2.tempE.x - 2.0F * Vec2.tempE.y;
    wheelPoints[1].y = position.y + 2.0F * frontOffset * Vec2.tempE.y + 2.0F * Vec2.tempE.x;
    wheelPoints[2].x = position.x - 2.2F * rearOffset * Vec2.tempE.x - 2.0F * Vec2.tempE.y;
    wheelPoints[2].y = position.y - 2.2F * rearOffset * Vec2.tempE.y + 2.0F * Vec2.tempE.x;
    wheelPoints[3].x = position.x - 2.2F * rearOffset * Vec2.tempE.x + 2.0F * Vec2.tempE.y;
    wheelPoints[3].y = position.y - 2.2F * rearOffset * Vec2.tempE.y - 2.0F * Vec2.tempE.x;
    wheelPoints[4].x = wheelPoints[0].x;
    wheelPoints[4].y = wheelPoints[0].y;
  }

  /**
   * Puts the bike at (x, y) with heading 270, zeroes velocities, steering, previous moves and
   * slide directions so the next tick starts from rest, and restarts the track indices at 0.
   */
  public final void placeAt(float x, float y, float angle)
  {
    slip = 0.0F;
    speed = 0.0F;
    spin = 0.0F;
    angularVelocity = 0.0F;
    heading = 270F;
    steerAngle = 0.0F;
    frontWheelAngle = 0.0F;
    rearWheelAngle = 0.0F;
    Vec2.setXY(position, x, y);
    Vec2.setXY(prevDisplacement, 0.0F, 0.0F);
    Vec2.setXY(prevFrontContact, 0.0F, 0.0F);
    Vec2.setXY(prevRearContact, 0.0F, 0.0F);
    Vec2.setXY(frontCorrection, 0.0F, 0.0F);
    Vec2.setXY(rearCorrection, 0.0F, 0.0F);
    throttleLimited = false;
    bodyCollided = true;
    nearestIndex = 0;
    trackIndex = 0;
    otherTrackIndex = 0;
  }

  /**
   * Runs one tick of drive and steering. It picks the aim point and, for a controlled bike,
   * chooses throttle and steer input. It then integrates steering and slip and turns speed and
   * steer angle into the frontContact and rearContact moves that updateChassis applies.
   */
  public final void updatePhysics(int tick)
  {
    TrackPoints trackpoints = RaceState.bands;
    int targetIndex = nearestIndex;
    // The search window starts three points behind the last aim index and wraps to the end of the
    // list when that goes negative.
    int searchStart = targetIndex - 3;
    if(searchStart < 0)
      searchStart += trackpoints.naviPoints.size();
    // Vec2.unitY receives the aim point here and is read just below, before the turning geometry
    // later overwrites it.
    targetIndex = findClosestPointIndex(trackpoints, searchStart, position,
                                        Vec2.unitY);
    nearestIndex = targetIndex;
    if(controlled)
    {
      throttle = 1;
      // unitX becomes the direction from the bike to the aim point; turn is how far heading is
      // from it, in degrees.
      Vec2.unitX.x = Vec2.unitY.x - position.x;
      Vec2.unitX.y = Vec2.unitY.y - position.y;
      Vec2.unitX.normalize();
      float targetAngle = Vec2.angleOf(Vec2.unitX);
      float turn = heading - targetAngle;
      steerInput = 0;
	  // Brakes while the heading error lies between 10 and 350 degrees either way and speed is
	  // above a third of slipLimit; heading 90 with a target of 120 gives turn -30, so a fast bike
	  // brakes.
	  if((turn > 10F && turn < 350F || turn < -10F && turn > -350F) && speed > slipLimit / 3.0F)
        throttle = -1;
			
      if(finished)
        throttle = 0;
      
	  // Turn beyond ±180 is taken as the other way round: heading 350 with a target of 10 gives
	  // turn 340, which reaches the last branch and sets steerInput to 1. Within 1 degree of the
	  // target, the input only unwinds an existing steer angle.
	  if(turn > 0.0F && turn <= 1.0F)
      {
        if(steerAngle > 0.0F)
          steerInput = -1;
      } else
			if(turn > 1.0F && turn < 180F || turn < -180F)
			{
				steerInput = -1;
		} else
			if(turn < 0.0F && turn >= -1F ? steerAngle < 0.0F : turn < -1F && turn > -180F || turn >= 180F)
			{
				steerInput = 1;
		}
    }
    int stepMs = 10;
    // steerStep is 30 * 10 / 1000 = 0.3 degrees per tick.
    float steerStep = steerRate * stepMs / 1000F;
    float slipRatio = Math.abs(slip / slipLimit);
    slipRatio *= slipRatio;
    // Steering slows as slip nears its limit: at slip equal to slipLimit, slipRatio is 1 and
    // steerGain is 0.8, so each tick moves only 0.24 degrees.
    float steerGain = 1.0F - steerDamping * slipRatio;
    if(steerInput < 0)
    {
      // Steering back through center moves four times as fast (1.2 degrees per tick) and ignores
      // steerGain.
      if(steerAngle > 0.0F)
        steerAngle -= 4F * steerStep;
      else
        steerAngle -= steerGain * steerStep;
      if(steerAngle < -maxSteerAngle)
        steerAngle = -maxSteerAngle;
    } else
      if(steerInput > 0)
      {
        if(steerAngle < 0.0F)
          steerAngle += 4F * steerStep;
        else
          steerAngle += steerGain * steerStep;
        if(steerAngle > maxSteerAngle)
          steerAngle = maxSteerAngle;
      } else
      {
        // With no input the angle shrinks by 15% per tick and snaps to 0 below 0.05 degrees, so it
        // reaches exactly zero and the straight-line branch below can be taken.
        steerAngle = steerAngle * 0.85F;
        if(Math.abs(steerAngle) < 0.05F)
          steerAngle = 0.0F;
      }
    float stepSeconds = stepMs / 1000F;
    float force = 0.0F;
    // Throttle against reverse motion, or braking against forward motion, uses a force of
    // |brakeFactor * speed / stepSeconds| = 15 * |speed|; with mass 10 that changes slip by 0.015
    // * speed per tick. Otherwise full engineForce applies, cut to 10% after a band hit.
    if(throttle > 0)
    {
      if(speed < 0.0F)
        force += Math.abs((brakeFactor * speed) / stepSeconds);
      else
        if(!throttleLimited)
          force += engineForce;
        else
          force += engineForce * 0.1F;
    } else
      if(throttle < 0)
        if(speed > 0.0F)
          force -= Math.abs((brakeFactor * speed) / stepSeconds);
        else
          force -= engineForce;
		
    // Up to 10% of the force is lost when steering is at full lock while slip is at its limit.
    force *= 1.0F - 0.1F * Math.abs(steerAngle / maxSteerAngle) * Math.abs(slip / slipLimit);
    // A constant drag of 70 opposes the direction of travel; at zero speed none is applied.
    if(speed > 0.0F)
      force -= dragForce;
    else
      if(speed < 0.0F)
        force += dragForce;
    float acceleration = force / mass;
    float slipChange = acceleration * stepSeconds;
    slip += slipChange;
    // slipLimit is recomputed from damping, then slip is clamped to [-slipLimit/10, slipLimit], so
    // reverse tops out at a tenth of forward slip.
    slipLimit = 1.0F / (2.0F * damping);
    if(slip > slipLimit)
      slip = slipLimit;
    if(slip < -slipLimit / 10F)
      slip = -slipLimit / 10F;
    speed = slip - damping * slip * slip;
    float steerRatio = steerAngle / maxSteerAngle;
    // grip is 1 when straight and 0 at full lock; it rises 30% when spin and steer angle have
    // opposite signs.
    float grip = 1.0F - steerRatio * steerRatio;
    if(spin * steerAngle < 0.0F)
      grip *= 1.3F;
    // spin moves toward zero by slideGain * (1 + grip) * stepSeconds per tick, which is 0.08 when
    // going straight.
    float spinDecay = slideGain + grip * slideGain;
    spinDecay *= stepSeconds;
    if(spin > 0.0F)
      spin -= spinDecay;
    else
      spin += spinDecay;
    angularVelocity = gripFactor * spin;
    // distance is this tick's travel along the path, speed * 0.01; below 1e-5 neither wheel moves.
    float distance = speed * stepMs / 1000F;
    if(Math.abs(distance) < 1E-05F)
    {
      Vec2.setXY(frontContact, 0.0F, 0.0F);
      Vec2.setXY(rearContact, 0.0F, 0.0F);
    } else
      if(steerAngle == 0.0F)
      {
        Vec2.tempF.x = distance;
        Vec2.tempF.y = 0.0F;
        Vec2.rotateVecFrom(Vec2.tempF, heading, Vec2.tempE);
        frontContact.x = Vec2.tempE.x;
        frontContact.y = Vec2.tempE.y;
        rearContact.x = Vec2.tempE.x;
        rearContact.y = Vec2.tempE.y;
      } else
      {
        // When steered, each wheel follows a circle: frontRadius = wheelBase / |sin(steer)| and
        // rearRadius = frontRadius * cos(steer). With wheelBase 3.2 and a steer of 10 degrees,
        // these are about 18.4 and 18.2. The arc angle is the chord angle 2*asin(distance /
        // (2*frontRadius)), converted to degrees by the 57.29747 factor.
        float wheelBase = frontOffset + rearOffset;
        float steerRadians = steerAngle * 3.1415F /
                    180F;
        float frontRadius = Math.abs(wheelBase / (float)Math.sin(steerRadians));
        float rearRadius = Math.abs(frontRadius * (float)Math.cos(steerRadians));
        float halfTurnSin = 0.5F * distance / frontRadius;
        float turnRadians = (float)dormerix.util.MathUtil.asin(halfTurnSin) * 2.0F;
        float turnDegrees = turnRadians * 57.29747F;
        // The front wheel's move is worked out in the bike's own frame with x forward, mirrored in
        // y for a negative steer angle, then rotated by heading into world space.
        Vec2.origin.x = wheelBase;
        Vec2.origin.y = -frontRadius;
        Vec2.rotateVecFrom(Vec2.origin, turnDegrees, Vec2.unitX);
        Vec2.unitX.x -= rearOffset;
        Vec2.unitX.y += frontRadius;
        Vec2.origin.x = Vec2.unitX.x - frontOffset;
        Vec2.origin.y = Vec2.unitX.y;
        if(steerAngle < 0.0F)
          Vec2.origin.y = -Vec2.origin.y;
        Vec2.rotateVecFrom(Vec2.origin, heading, Vec2.tempE);
        frontContact.x = Vec2.tempE.x;
        frontContact.y = Vec2.tempE.y;
        // The rear wheel is handled the same way on its own radius, and the result goes into
        // rearContact.
        Vec2.unitY.x = 0.0F;
        Vec2.unitY.y = -rearRadius;
        Vec2.rotateVecFrom(Vec2.unitY, turnDegrees, Vec2.tempD);
        Vec2.tempD.x -= rearOffset;
        Vec2.tempD.y += rearRadius;
        Vec2.unitY.x = Vec2.tempD.x - -rearOffset;
        Vec2.unitY.y = Vec2.tempD.y;
        if(steerAngle < 0.0F)
          Vec2.unitY.y = -Vec2.unitY.y;
        Vec2.rotateVecFrom(Vec2.unitY, heading, Vec2.tempE);
        rearContact.x = Vec2.tempE.x;
        rearContact.y = Vec2.tempE.y;
      }
    // While sliding, the wheels move by these spin-based step lengths instead of by speed.
    float frontStep = Math.abs(angularVelocity) * stepMs / 1000F;
    float rearStep = Math.abs(spin) * stepMs / 1000F;
    // slidePush grows with the square of speed over slipLimit and carries the steer sign: at full
    // lock with speed equal to slipLimit it is 0.6 * 0.8 = 0.48, adding 1.92 to spin per tick.
    float slidePush = slideFactor * steerAngle / maxSteerAngle * (slideDrag *
                                                            Math.abs(speed / slipLimit) *
                                                            Math.abs(speed /
                                                                     slipLimit));
    // Spin is fed only above speed 25 and while it is below speed. Once spin overtakes speed, the
    // slide directions come from the previous wheel moves, spin is reset from the previous center
    // move, and slip is halved.
    if(speed > slideThreshold && Math.abs(spin) < Math.abs(speed))
    {
      spin += slidePush * slideGain;
      if(Math.abs(spin) > Math.abs(speed))
      {
        Vec2.copyVec(frontCorrection, prevFrontContact);
        angularVelocity = prevDisplacement.length() / stepSeconds;
        if(steerAngle < 0.0F)
          angularVelocity = -angularVelocity;
        Vec2.normalizeInto(frontCorrection, frontCorrection);
        Vec2.copyVec(rearCorrection, prevRearContact);
        spin = prevDisplacement.length() / stepSeconds;
        if(steerAngle < 0.0F)
          spin = -spin;
        Vec2.normalizeInto(rearCorrection, rearCorrection);
        angularVelocity = gripFactor * spin;
        slip *= 0.5F;
        slip *= gripFactor;
        speed = slip - damping * slip * slip;
      }
    }
    // When spin exceeds speed, each wheel's move is blended toward its slide direction by rate =
    // |(spin - speed) / (1.5 * speed)|, capped at 1, then scaled to frontStep or rearStep; speed
    // 10 with spin 20 gives a rate of about 0.67.
    if(Math.abs(speed) >= Math.abs(spin))
      Vec2.copyVec(frontContact, frontContact);
    else
    {
      float rate = Math.abs((spin - speed) / (1.5F * speed));
      if(rate > 1.0F)
        rate = 1.0F;
      frontContact.x = rate * frontCorrection.x + (1.0F - rate) *
                       frontContact.x;
      frontContact.y = rate * frontCorrection.y + (1.0F - rate) *
                       frontContact.y;
      Vec2.normalizeInto(frontContact, frontContact);
      Vec2.scaleVec(frontContact, frontStep);
    }
    if(Math.abs(speed) >= Math.abs(spin))
      Vec2.copyVec(rearContact, rearContact);
    else
    {
      float rate = Math.abs((spin - speed) / (1.5F * speed));
      if(rate > 1.0F)
        rate = 1.0F;
      rearContact.x = rate * rearCorrection.x + (1.0F - rate) * rearContact.x;
      rearContact.y = rate * rearCorrection.y + (1.0F - rate) * rearContact.y;
      Vec2.normalizeInto(rearContact, rearContact);
      Vec2.scaleVec(rearContact, rearStep);
    }
    // Re-arms the flag that collideWith clears, so each bike can be pushed again on the next tick.
    bodyCollided = true;
  }

  /**
   * Tests the four outline edges against the finish segment in finishPoints and counts a lap on
   * the first touch.
   */
  public final void checkLapCrossing()
  {
    TrackPoints trackpoints = RaceState.bands;
    boolean polyCollision = false;
    int pointIndex = 0;
    do
    {
      if(pointIndex >= 4)
        break;
      boolean collision = dormerix.util.MathUtil.segmentsIntersect(wheelPoints[pointIndex].x,
                                        wheelPoints[pointIndex].y,
                                        wheelPoints[pointIndex +
                                        1].x,
                                        wheelPoints[pointIndex +
                                        1].y,
                                        trackpoints.finishPoints[0].x,
                                        trackpoints.finishPoints[0].y,
                                        trackpoints.finishPoints[1].x,
                                        trackpoints.finishPoints[1].y);
      if(collision)
      {
        polyCollision = true;
        break;
      }
      pointIndex++;
    } while(true);
    if(polyCollision)
    {
      boolean canCount = true;
      // Bikes with the controlled flag also need 3000 time units (300 advanceTime calls) since
      // their last counted crossing.
      if(controlled && time - lastCrossTime < 3000)
        canCount = false;
      if(!checkpointPassed && canCount)
      {
        lastCrossTime = time;
        checkpointPassed = true;
        // The heading sets the sign: a heading at or beyond ±180 counts forward, and any other
        // heading counts back.
        if(heading >= 180F || heading <=
           -180F)
          lap++;
        else
          lap--;
        // Going past the last lap ends the race: with totalLaps 3, the crossing that makes lap 4
        // sets finished and leaves lap at 3.
        if(lap > totalLaps)
        {
          finished = true;
          lap = totalLaps;
        }
      }
    } else
      if(checkpointPassed)
      {
        // The latch resets only on a tick when the outline is clear of the line.
        checkpointPassed = false;
      }
  }

  /**
   * Pushes two overlapping bikes apart and slows those hit from the side; Vec2.origin holds the
   * direction from this bike to bike2 for the rest of the method.
   */
  public final void collideWith(Motorbike bike2)
  {
    Vec2.origin.x = bike2.position.x - position.x;
    Vec2.origin.y = bike2.position.y - position.y;
    float distance = Vec2.origin.normalize();
    // Bikes more than 10 apart are skipped before the 16 edge-pair tests.
    if(distance > 10F)
      return;
    boolean polyCollision = false;
    for(int i = 0; i < 4 && !polyCollision; i++)
    {
      for(int j = 0; j < 4 && !polyCollision; j++)
      {
        boolean collision = dormerix.util.MathUtil.segmentsIntersect(wheelPoints[i].x,
                                          wheelPoints[i].y,
                                          wheelPoints[i + 1].x,
                                          wheelPoints[i +
                                          1].y,
                                          bike2.wheelPoints[j].x,
                                          bike2.wheelPoints[j].y,
                                          bike2.wheelPoints[j +
                                          1].x,
                                          bike2.wheelPoints[j +
                                          1].y);
        if(collision)
          polyCollision = true;
      }

    }

    if(polyCollision)
    {
      float impactNormal;
      // Without the controlled flag, bike2 is moved 0.2 along the line between them and both flags
      // are cleared. With it, two unpushed bikes each move 0.1 apart; if only one is still
      // unpushed, only that one moves 0.2, and a bike whose flag is clear is not moved again until
      // updatePhysics sets it.
      if(!controlled)
      {
        bodyCollided = false;
        final float r = 2F * 0.099999905F;
        bike2.position.x += Vec2.origin.x * r;
        bike2.position.y += Vec2.origin.y * r;
        bike2.bodyCollided = false;
      } else
        if(bodyCollided)
        {
          if(bike2.bodyCollided)
          {
            position.x -= Vec2.origin.x * 0.099999905F;
            position.y -= Vec2.origin.y * 0.099999905F;
            bodyCollided = false;
            bike2.position.x += Vec2.origin.x * 0.099999905F;
            bike2.position.y += Vec2.origin.y * 0.099999905F;
            bike2.bodyCollided = false;
          } else
          {
            float r = 2F * 0.099999905F;
            position.x += Vec2.origin.x * r;
            position.y += Vec2.origin.y * r;
            bodyCollided = false;
          }
        } else
          if(bike2.bodyCollided)
          {
            final float r = 2.0F * 0.099999905F;
            bike2.position.x += Vec2.origin.x * r;
            bike2.position.y += Vec2.origin.y * r;
            bike2.bodyCollided = false;
          }
      // Contact within about 41 degrees of a bike's axis (|dot| above 0.75) keeps its speed, and
      // any other contact costs 20%; the check for bike2 uses the axis of RaceState.vehicles[1].
      impactNormal = Vec2.dot(axis, Vec2.origin);
      if(!(impactNormal > 0.75F) && !(impactNormal < -0.75F))
        speed *= 0.8F;
      impactNormal = Vec2.dot(RaceState.vehicles[1].axis,
                              Vec2.origin);
      if(!(impactNormal > 0.75F) && !(impactNormal < -0.75F))
        bike2.speed *= 0.8F;
    }
  }

  /**
   * Applies the wheel moves: the front and rear points sit at their offsets from position plus
   * frontContact and rearContact, the new heading comes from the line between them, and the new
   * center lies frontOffset back from the front point along that line.
   */
  public final void updateChassis()
  {
    // The moves are saved first, so updatePhysics can take slide directions from them on the next
    // tick.
    Vec2.copyVec(prevFrontContact, frontContact);
    Vec2.copyVec(prevRearContact, rearContact);
    Vec2.origin.x = frontOffset;
    Vec2.origin.y = 0.0F;
    Vec2.rotateVecFrom(Vec2.origin, heading, Vec2.tempE);
    frontPoint.x = position.x + Vec2.tempE.x;
    frontPoint.y = position.y + Vec2.tempE.y;
    frontPoint.x += frontContact.x;
    frontPoint.y += frontContact.y;
    Vec2.unitX.x = -rearOffset;
    Vec2.unitX.y = 0.0F;
    Vec2.rotateVecFrom(Vec2.unitX, heading, Vec2.tempF);
    rearPoint.x = position.x + Vec2.tempF.x;
    rearPoint.y = position.y + Vec2.tempF.y;
    rearPoint.x += rearContact.x;
    rearPoint.y += rearContact.y;
    axis.x = frontPoint.x - rearPoint.x;
    axis.y = frontPoint.y - rearPoint.y;
    Vec2.normalizeInto(axis, axis);
	Vec2.tempG.x = axis.x * 1000F;
    Vec2.tempG.y = axis.y * 1000F;
    heading = Vec2.angleOf(Vec2.tempG);
    float xv;
    float yv;
	if(angularVelocity < 1000F)
    {
		Vec2.scaleVec(axis, frontOffset);
		xv = frontPoint.x - axis.x;
		yv = frontPoint.y - axis.y;
    } else
    {
      Vec2.scaleVec(axis, rearOffset);
      xv = rearPoint.x + axis.x;
      yv = rearPoint.y + axis.y;
    }
    // displacement starts as the center's raw move; after the blend below, a raw move of 1 from
    // rest yields only 0.01, and a steady raw move is reached only gradually over hundreds of
    // ticks.
    displacement.x = xv - position.x;
    displacement.y = yv - position.y;
    // blend with the previous frame's displacement
	displacement.x = 0.99F * prevDisplacement.x + 0.00999999F * displacement.x;
    displacement.y = 0.99F * prevDisplacement.y + 0.00999999F * displacement.y;
    // Cleared every tick and set again only when a band is hit below, so bikes with the controlled
    // flag never keep it set.
    throttleLimited = false;
    if(!controlled)
    {
      boolean checkGrid = false;
      // frameCounter cycles from 0 to 5: the left band nearest-point search runs at 0 and the
      // right one at 3, so each runs every sixth tick.
      frameCounter++;
      frameCounter %= 6;
      if(frameCounter == 0)
        checkGrid = true;
      final TrackPoints trackpoints = RaceState.bands;
      int size;
      if(checkGrid)
      {
        size = trackpoints.leftBands.size();
        if(size != 0)
        {
          // Scans 30 points starting 15 behind the current index, wrapping around, and keeps the
          // one with the smallest |dx| + |dy|.
          int searchStart = trackIndex - 15;
          if(searchStart < 0)
            searchStart += size;
          float bestDist = 10000000.0F;
          int bestIndex = searchStart;
          for(int k = 0; k < 30; k++)
          {
            int index = (searchStart + k) % size;
            final Vec2 p2 = (Vec2)trackpoints.leftBands.elementAt(index);
            float dist = Math.abs(position.x - p2.x) + Math.abs(position.y -
              p2.y);
            if(dist < bestDist)
            {
              bestDist = dist;
              bestIndex = index;
            }
          }

          trackIndex = bestIndex;
        }
      } else
        if(frameCounter == 3)
        {
          size = trackpoints.rightBands.size();
          if(size != 0)
          {
            int searchStart = otherTrackIndex - 15;
            if(searchStart < 0)
              searchStart += size;
            float bestDist = 10000000.0F;
            int bestIndex = searchStart;
            for(int k = 0; k < 30; k++)
            {
              int index = (searchStart + k) % size;
              final Vec2 p2 = (Vec2)trackpoints.rightBands.elementAt(index);
              float dist = Math.abs(position.x - p2.x) + Math.abs(position.y -
                p2.y);
              if(dist < bestDist)
              {
                bestDist = dist;
                bestIndex = index;
              }
            }

            otherTrackIndex = bestIndex;
          }
        }
      if(!throttleLimited)
      {
        final Vec2 displacementVector = displacement;
        final Vec2 raceCenter = position;
        {
          boolean result = false;
          size = trackpoints.leftBands.size();
          if(size != 0)
          {
            int searchStart = trackIndex - 4;
            if(searchStart < 0)
              searchStart += size;
            // Tests this tick's move against eight left band segments starting four behind
            // trackIndex; a value from intersectionParam in [0, 1] is treated as a hit within this
            // move.
            for(int i = 0; i < 8; i++)
            {
              int index = (searchStart + i) % size;
              int nextIndex = (searchStart + i + 1) %
                              size;
              Vec2 bandStart = (Vec2)trackpoints.leftBands.elementAt(index);
              final Vec2 bandEnd = (Vec2)trackpoints.leftBands.elementAt(
                nextIndex);
              float collisionS = dormerix.util.MathUtil.intersectionParam(
                raceCenter.x,
                raceCenter.y,
                raceCenter.x +
                displacementVector.
                x,
                raceCenter.y +
                displacementVector.
                y,
                bandStart.x,
                bandStart.y,
                bandEnd.x,
                bandEnd.y);
              if(collisionS >= 0.0F && collisionS <= 1.0F)
              {
                // projection is positive when the move runs along the segment's direction, which
                // decides the end the bike slides toward.
                float projection = (bandEnd.x - bandStart.x) *
                                   displacementVector.x +
                                   (bandEnd.y - bandStart.y) *
                                   displacementVector.y;
                final float px = raceCenter.x + displacementVector.x *
                                 collisionS;
                final float py = raceCenter.y + displacementVector.y *
                                 collisionS;
                // tempH becomes the segment direction scaled to 0.12; normalX/normalY is the hit
                // point shifted 0.12 off the band along (-tempH.y, tempH.x).
                Vec2.tempH.x = bandEnd.x - bandStart.x;
                Vec2.tempH.y = bandEnd.y - bandStart.y;
				Vec2.tempH.normalize();
				Vec2.tempH.x *= 0.12F;
				Vec2.tempH.y *= 0.12F;
				float normalX = px - Vec2.tempH.y;
				float normalY = py + Vec2.tempH.x;
                float displacementLength = displacementVector.length();
                // The part of the move left after the hit, (1 - s) * length, less 15%, caps how
                // far the bike may slide along the band: a move of 2 hitting at s = 0.5 can slide
                // 0.85.
                final float wallDistance = displacementLength -
                                           collisionS *
                                           displacementLength;
                final float maxBounce = wallDistance * 0.85F;
                float newX, newY;
                if(projection > 0.0F)
                {
                  float dx = bandEnd.x - Vec2.tempH.y - normalX;
                  float dy = bandEnd.y + Vec2.tempH.x - normalY;
                  float dist = (float)Math.sqrt((double)(dx * dx + dy * dy));
                  // If the segment end is farther than the allowed slide, the bike stops partway
                  // along; otherwise it lands at the shifted end point and index steps to the next
                  // segment.
                  if(dist > maxBounce)
                  {
                    dx /= dist;
                    dy /= dist;
                    newX = normalX + dx * maxBounce;
                    newY = normalY + dy * maxBounce;
                  } else
                  {
                    newX = bandEnd.x - Vec2.tempH.y;
                    newY = bandEnd.y + Vec2.tempH.x;
                    index++;
                    index %= size;
                    nextIndex++;
                    nextIndex %= size;
                    bandStart = (Vec2)trackpoints.leftBands.elementAt(index);
                    final Vec2 segmentEnd = (Vec2)trackpoints.leftBands.
                      elementAt(nextIndex);
                  }
                } else
                {
                  float dx = bandStart.x - Vec2.tempH.y - normalX;
                  float dy = bandStart.y + Vec2.tempH.x - normalY;
                  float dist = (float)Math.sqrt((double)(dx * dx + dy * dy));
                  if(dist > maxBounce)
                  {
                    dx /= dist;
                    dy /= dist;
                    newX = normalX + dx * maxBounce;
                    newY = normalY + dy * maxBounce;
                  } else
                  {
                    newX = bandStart.x;
                    newY = bandStart.y;
                    index--;
                    index += size;
                    index %= size;
                    nextIndex--;
                    nextIndex += size;
                    nextIndex %= size;
                    bandStart = (Vec2)trackpoints.leftBands.elementAt(index);
                    final Vec2 segmentEnd = (Vec2)trackpoints.leftBands.
                      elementAt(nextIndex);
                  }
                }
                // The move is replaced by the slide, so position below advances by the redirected
                // move and trackIndex follows the segment that was hit.
                displacementVector.x = newX - raceCenter.x;
                displacementVector.y = newY - raceCenter.y;
                trackIndex = index;
                contactA = true;
                result = true;
                break;
              }
            }

          }
          // the right band is only checked when the left one was not hit
          if(!result)
          {
            // Same test against the right band near otherTrackIndex, with the 0.12 shift taken to
            // the other side, along (tempH.y, -tempH.x).
            size = trackpoints.rightBands.size();
            if(size != 0)
            {
              int searchStart = otherTrackIndex - 4;
              if(searchStart < 0)
                searchStart += size;
              for(int i = 0; i < 8; i++)
              {
                int index = (searchStart + i) % size;
                int nextIndex = (searchStart + i + 1) %
                                size;
                Vec2 bandStart = (Vec2)trackpoints.rightBands.elementAt(index);
                final Vec2 bandEnd = (Vec2)trackpoints.rightBands.elementAt(
                  nextIndex);
                float collisionS = dormerix.util.MathUtil.intersectionParam(
                  raceCenter.x,
                  raceCenter.y,
                  raceCenter.x +
                  displacementVector.
                  x,
                  raceCenter.y +
                  displacementVector.
                  y,
                  bandStart.x,
                  bandStart.y,
                  bandEnd.x,
                  bandEnd.y);
                if(collisionS >= 0.0F && collisionS <= 1.0F)
                {
                  float projection = (bandEnd.x - bandStart.x) *
                                     displacementVector.x +
                                     (bandEnd.y - bandStart.y) *
                                     displacementVector.y;
                  final float px = raceCenter.x + displacementVector.x *
                                   collisionS;
                  final float py = raceCenter.y + displacementVector.y *
                                   collisionS;
                  Vec2.tempH.x = bandEnd.x - bandStart.x;
                  Vec2.tempH.y = bandEnd.y - bandStart.y;
				  Vec2.tempH.normalize();
				  Vec2.tempH.x *= 0.12F;
				  Vec2.tempH.y *= 0.12F;
				  float normalX = px + Vec2.tempH.y;
				  float normalY = py - Vec2.tempH.x;
                  float displacementLength = displacementVector.length();
                  final float wallDistance = displacementLength -
                                             collisionS *
                                             displacementLength;
                  final float maxBounce = wallDistance * 0.85F;
                  float newX, newY;
                  if(projection > 0.0F)
                  {
                    float dx = bandEnd.x + Vec2.tempH.y - normalX;
                    float dy = bandEnd.y - Vec2.tempH.x - normalY;
                    float dist = (float)Math.sqrt((double)(dx * dx + dy * dy));
                    if(dist > maxBounce)
                    {
                      dx /= dist;
                      dy /= dist;
                      newX = normalX + dx * maxBounce;
                      newY = normalY + dy * maxBounce;
                    } else
                    {
                      newX = bandEnd.x + Vec2.tempH.y;
                      newY = bandEnd.y - Vec2.tempH.x;
                      index++;
                      index %= size;
                      nextIndex++;
                      nextIndex %= size;
                      bandStart = (Vec2)trackpoints.rightBands.elementAt(index);
                      final Vec2 segmentEnd = (Vec2)trackpoints.rightBands.
                        elementAt(nextIndex);
                    }
                  } else
                  {
                    float dx = bandStart.x + Vec2.tempH.y - normalX;
                    float dy = bandStart.y - Vec2.tempH.x - normalY;
                    float dist = (float)Math.sqrt((double)(dx * dx + dy * dy));
                    if(dist > maxBounce)
                    {
                      dx /= dist;
                      dy /= dist;
                      newX = normalX + dx * maxBounce;
                      newY = normalY + dy * maxBounce;
                    } else
                    {
                      newX = bandStart.x + Vec2.tempH.y;
                      newY = bandStart.y - Vec2.tempH.x;
                      index--;
                      index += size;
                      index %= size;
                      nextIndex--;
                      nextIndex += size;
                      nextIndex %= size;
                      bandStart = (Vec2)trackpoints.rightBands.elementAt(index);
                      final Vec2 segmentEnd = (Vec2)trackpoints.rightBands.
                        elementAt(nextIndex);
                    }
                  }
                  displacementVector.x = newX - raceCenter.x;
                  displacementVector.y = newY - raceCenter.y;
                  otherTrackIndex = index;
                  contactB = true;
                  result = true;
                  break;
                }
              }

            }
          }
          // A hit on either band limits the next tick's engine force.
          throttleLimited = result;
        }
      }
    }
    // Every bike moves by the final displacement, which is also kept as prevDisplacement for the
    // next tick's blending and slide spin.
    position.x += displacement.x;
    position.y += displacement.y;
    prevDisplacement.x = displacement.x;
    prevDisplacement.y = displacement.y;
    // Wheel angles turn 360 degrees per circumference travelled: 6.283 * 0.55 is about 3.46, so a
    // move of 1 adds about 104 degrees, signed by the direction of speed.
    float wheelCircumference = 6.283F * wheelRadius;
    float rotRate = 360F * displacement.length() / wheelCircumference;
    if(speed > 0.0F)
    {
      frontWheelAngle += rotRate;
      rearWheelAngle += rotRate;
    } else
    {
      frontWheelAngle -= rotRate;
      rearWheelAngle -= rotRate;
    }
  }

  /**
   * Checks seven points, from searchStart to searchStart+6 with wrapping, and picks the one with
   * the smallest squared distance to vehiclePos; it returns -1 and leaves result untouched when
   * the list is empty.
   */
  private int findClosestPointIndex(TrackPoints trackpoints, int searchStart,
                                    Vec2 vehiclePos, Vec2 result)
  {
    int bestIndex = -1;
    if(trackpoints.naviPoints.size() == 0)
      return bestIndex;
    int k = 0;
    float separation = 1E11F;
    for(; k <= 6; k++)
    {
      int index = (searchStart + k) % trackpoints.naviPoints.size();
      Vec2 naviPoint = (Vec2)trackpoints.naviPoints.elementAt(index);
      float dx = naviPoint.x - vehiclePos.x;
      float dy = naviPoint.y - vehiclePos.y;
      float d = dx * dx + dy * dy;
      if(d < separation)
      {
        separation = d;
        bestIndex = index;
      }
    }

    // target the point two steps ahead of the closest one
	k = (bestIndex + 2) % trackpoints.naviPoints.size();
    Vec2 point = (Vec2)trackpoints.naviPoints.elementAt(k);
    // result receives the aim point's coordinates, and the index returned is the aim point's, not
    // the closest point's.
    result.x = point.x;
    result.y = point.y;
    return k;
  }
}
