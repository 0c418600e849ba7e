/*
 * Runs one race as shared static state: startRace builds the track markers, vehicles and sprites,
 * then update steps the simulation and render draws it each frame. The phase field drives both: 0
 * is a four-second countdown with throttles held at zero, 1 is racing, and 2 begins once vehicle
 * 0, the player, finishes. Physics advances in fixed 10 ms sub-steps. Each sub-step moves every
 * vehicle, resolves each pair's collision once, then updates chassis. One second into phase 2 the
 * results screen for the mode is shown. startRace must run, with track set, before update or
 * render, since both index vehicles and the sprite arrays.
 */
package dormerix.career;

import dormerix.core.Game;
import dormerix.ui.Director;
import dormerix.camera.Camera;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Renderer;
import dormerix.graphics.SpriteSheet;
import dormerix.screens.PlayScreen;
import dormerix.screens.RaceResults;
import dormerix.screens.TimeAttackResultScreen;
import dormerix.system.OptionsScreen;

public final class RaceState {

    /**
     * Level data: item slot 9 supplies start positions and markers, slots 0 to 8 are built at race
     * start, and render marks slots 0 to 7 around the camera.
     */
    public static GameConfig track;
    /**
     * Rebuilt from track on every startRace.
     */
    public static TrackPoints bands;
    /**
     * Index 0 is the player and the rest are computer riders; after startRace the length equals
     * vehicleCount.
     */
    public static Motorbike[] vehicles;

    public static int vehicleCount = 1;
    /**
     * Mode 2 races the player alone and ends on the time-attack results, mode 0 ends on the race
     * results, and any other value races six vehicles without opening a results screen from
     * update.
     */
    public static int mode = 0;
    /**
     * 0 takes the player's car from CareerState.selectedCar; any other value uses
     * CareerState.selectedPlayer, for both the stats and the car sprites.
     */
    public static int playerSlot = 0;
    public static int trackIndex = 0;
    /** Time attack medal times per track, race ms */
    public static final int[] goldTimes = new int[] {75000, 85000, 90000, 80000, 85000, 82000};
    /**
     * Each entry is 10000 ms above the matching gold time.
     */
    public static final int[] silverTimes = new int[] {85000, 95000, 100000, 90000, 95000, 92000};
    /**
     * Each entry is a further 10000 ms above the matching silver time.
     */
    public static final int[] bronzeTimes = new int[] {95000, 105000, 110000, 100000, 105000, 102000};
    /**
     * Read by update and render; initScreen and startRace reset it to 0.
     */
    public static int phase = 1;
    /**
     * Milliseconds spent in the current phase, counted from the clamped frame time and reset on
     * each phase change.
     */
    private static int phaseTimer = 0;
    /**
     * Frame time after the 100 ms clamp; render reuses it to advance particles.
     */
    public static int frameDelta = 0;
    public static PlayScreen playScreen;


    /**
     * Six decreasing values, as many as the vehicles in a full race.
     */
    public static final int[] placePoints = new int[] {
            200, 100, 80, 60, 50, 40
    };

    public static final int[] placeCredits = new int[] {
            560, 480, 400, 320, 240, 160
    };

    private static SpriteSheet[] goSprites;
    /**
     * Makes the end-of-race hand-off in update run only once per race; startRace clears it.
     */
    private static boolean raceStarted = false;
    public static int pending = 0;
    /**
     * Passed to every vehicle's setTotalLaps.
     */
    public static int difficulty = 3;
    /**
     * Divided by 14 in startRace, so 0 to 14 maps to 0 to 1 in the opponent setup formula.
     */
    public static int sliderPos = 0;


    public static final int[] indexes = new int[] {
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14
    };

    public static final int[] laneIndexes = new int[] {
            0, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4
    };
public static final int[] laneCounts = new int[] {
            4, 3, 3, 3, 3, 3, 4, 3, 3, 4, 3, 5, 4, 4, 5
    };

    public static final int[] modes = new int[] {
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };
    public static final int[] startDistances = new int[] {
            130000, 130000, 130000, 130000, 130000, 130000,
            130000, 130000, 130000, 130000, 130000, 130000,
            130000, 130000, 130000
    };
    public static final int[] midDistances = new int[] {
            135000, 135000, 135000, 135000, 135000, 135000,
            135000, 135000, 135000, 135000, 135000, 135000,
            135000, 135000, 135000
    };
    public static final int[] endDistances = new int[] {
            140000, 140000, 140000, 140000, 140000, 140000,
            140000, 140000, 140000, 140000, 140000, 140000,
            140000, 140000, 140000
    };

    /**
     * 24 heading frames of the player's chosen car, one per 15 degrees; every vehicle is drawn
     * from this one set.
     */
    private static SpriteSheet[] carSprites;
    /**
     * One helmet image per vehicle slot: vehicle i wears the helmet numbered i + 1.
     */
    private static SpriteSheet[] helmetSprites;

    static {
        new Vec2();
        new Vec2();
    }

    public static void initScreen() {
        ImageLoader.clearCache();
        Camera.worldX = 0.0F;
        Camera.worldY = 0.0F;
        phase = 0;
        phaseTimer = 0;

        // Ratio of the screen to the 480 by 800 layout on each axis; the smaller ratio would keep
        // the whole layout visible.
        float rx = (float) Game.screenWidth / 480.0F;
        float ry = (float) Game.screenHeight / 800.0F;

        if (rx < ry) {
            Camera.zoom = rx;
        } else {
            Camera.zoom = ry;
        }

        Camera.zoom = 0.4F;

        // Offsets centre the scaled layout: on a 240 by 400 screen with zoom 0.4 the layout is 192
        // by 320, so centerX is 24 and centerY is 40.
        Camera.centerX = ((float) Game.screenWidth - Camera.zoom * 480.0F) / 2.0F;
        Camera.centerY = ((float) Game.screenHeight - Camera.zoom * 800.0F) / 2.0F;

        ImageLoader.cacheImage("/gameplay/black.png");
    }

    /**
     * Resets per-race state, then builds markers, vehicles and sprites from track, in that order.
     */
    public static void startRace() {
        Camera.worldX = 0.0F;
        Camera.worldY = 0.0F;
        phase = 0;
        phaseTimer = 0;
        ObjectRenderer.drawCount = 0;
        Game.textAt(1).setText(new StringBuffer().append(0).toString());
        Camera.active = false;
        raceStarted = false;
        Achievements.save();

        System.currentTimeMillis();

        Particle.initPool();

        // Each of the four init calls fills only its own field of the new TrackPoints, so their
        // order does not matter.
        bands = new TrackPoints();
        TrackPoints points = bands;
        GameConfig config = track;
        bands.initLeftBands(config);
        points.initRightBands(config);
        points.initNaviPoints(config);
        points.initFinishPoints(config);

        // Item 1 of slot 9 is the player's grid spot. Level units are divided by DEFAULT_SCALE
        // into physics units, and render multiplies them back.
        float startX = (float) track.slots[9].itemAt(1).x / Motorbike.DEFAULT_SCALE;
        float startY = (float) track.slots[9].itemAt(1).y / Motorbike.DEFAULT_SCALE;

        int i;
        // The player races alone here, so update's pair-collision and opponent loops do nothing.
        if (mode == 2) {
            vehicleCount = 1;
            vehicles = new Motorbike[1];
            vehicles[0] = new Motorbike();

            if (playerSlot == 0) {
                vehicles[0].setup(false,
                        CareerState.cars[CareerState.selectedCar].power,
                        CareerState.cars[CareerState.selectedCar].mass,
                        CareerState.cars[CareerState.selectedCar].drag);
            } else {
                vehicles[0].setup(false,
                        CareerState.cars[CareerState.selectedPlayer].power,
                        CareerState.cars[CareerState.selectedPlayer].mass,
                        CareerState.cars[CareerState.selectedPlayer].drag);
            }

            // Every vehicle starts with heading 270.
            vehicles[0].placeAt(startX, startY, 270.0F);
            vehicles[0].setName(Game.texts.get(OptionsScreen.language, "EDIT_PLAYERS_DEFAULT_PLAYER"));
            vehicles[0].setTotalLaps(difficulty);
        } else {
            vehicleCount = 6;
            vehicles = new Motorbike[6];
            vehicles[0] = new Motorbike();

            if (playerSlot == 0) {
                vehicles[0].setup(false,
                        CareerState.cars[CareerState.selectedCar].power,
                        CareerState.cars[CareerState.selectedCar].mass,
                        CareerState.cars[CareerState.selectedCar].drag);
            } else {
                vehicles[0].setup(false,
                        CareerState.cars[CareerState.selectedPlayer].power,
                        CareerState.cars[CareerState.selectedPlayer].mass,
                        CareerState.cars[CareerState.selectedPlayer].drag);
            }

            vehicles[0].placeAt(startX, startY, 270.0F);
            vehicles[0].setName(Game.texts.get(OptionsScreen.language, "EDIT_PLAYERS_DEFAULT_PLAYER"));
            vehicles[0].setTotalLaps(difficulty);

            // Opponents get stats from sliderPos plus a per-slot offset. With sliderPos 7, v is
            // 0.5, so slot 1 gets 185, 16 and 0.00775, and each later slot gets 5 less in the
            // first value and 0.0001 more in the third.
            for (i = 1; i < vehicleCount; i++) {
                vehicles[i] = new Motorbike();

                float v = (float) sliderPos / 14.0F;

                vehicles[i].setup(true,
                        130.0F + 120.0F * v - (float) i * 5.0F,
                        12.0F + 8.0F * v,
                        0.008F - 0.0007000002F * v + (float) i * 0.0001F);

                // Opponent i starts on grid item i + 1, so slot 9 needs items 1 to 6 for a full
                // race.
                float ox = (float) track.slots[9].itemAt(i + 1).x / Motorbike.DEFAULT_SCALE;
                float oy = (float) track.slots[9].itemAt(i + 1).y / Motorbike.DEFAULT_SCALE;

                vehicles[i].placeAt(ox, oy, 270.0F);
                vehicles[i].setName(Game.texts.get(OptionsScreen.language, "RIDER_NAME_" + i));
                vehicles[i].setTotalLaps(difficulty);
            }
        }

        // Car file numbers are one-based: selected car 0 loads car1-0.png through car1-23.png.
        i = playerSlot == 0 ? CareerState.selectedCar : CareerState.selectedPlayer;
        int carIndex = i + 1;

        int n = 24;
        carSprites = new SpriteSheet[n];

        for (i = 0; i < n; i++) {
            carSprites[i] = ImageLoader.load("/gameplay/cars/car" + carIndex + "-" + i + ".png");
            carSprites[i].restore();
        }

        helmetSprites = new SpriteSheet[6];

        for (i = 0; i < 6; i++) {
            // Helmet files are numbered from 1.
            helmetSprites[i] = ImageLoader.load("/gameplay/kask" + (i + 1) + ".png");
        }

        // Countdown images in display order: 3, 2, 1, then a GO image chosen by language.
        goSprites = new SpriteSheet[4];
        goSprites[0] = ImageLoader.load("/gameplay/go/3.png");
        goSprites[1] = ImageLoader.load("/gameplay/go/2.png");
        goSprites[2] = ImageLoader.load("/gameplay/go/1.png");
        goSprites[3] = ImageLoader.load("/gameplay/go/go_" + OptionsScreen.language + ".png");

        // Builds item slots 0 to 8; slot 9 is not built here.
        for (i = 0; i < 9; i++) {
            track.getSlot(i).build();
        }
    }

    public static int getMode() {
        return 1;
    }

    /**
     * Advances the race by dt milliseconds and does nothing while Camera.active is set.
     */
    public static void update(int dt) {
        if (Camera.active) {
            return;
        }

        // The clamp caps a frame at 10 sub-steps, however long the gap since the last call.
        if (dt > 100) {
            dt = 100;
        }
        frameDelta = dt;
        phaseTimer += dt;

        int i;
        int done;

        if (phase == 0) {
            // Zero throttle holds everyone on the grid during the countdown.
            for (i = 0; i < vehicleCount; i++) {
                vehicles[i].throttle = 0;
            }

            // After 4000 ms racing starts; render shows 3, 2 and 1 during the second, third and
            // fourth seconds.
            if (phaseTimer >= 4000) {
                phase = 1;
                phaseTimer = 0;
                Director.getCurrent().onHide();
                return;
            }
        } else if (phase == 1) {
            // Opponents always accelerate; only the player can brake.
            for (i = 1; i < vehicleCount; i++) {
                vehicles[i].throttle = 1;
            }

            if (GameplayScreen.brakeHeld) {
                vehicles[0].throttle = -1;
            } else {
                vehicles[0].throttle = 1;
            }

            // simulate the frame in 10 ms sub-steps
            for (done = 0; done < frameDelta; done += 10) {
                // Each sub-step covers 10 ms, and a partial step rounds up: a 35 ms frame steps at
                // done 0, 10, 20 and 30, simulating 40 ms. All vehicles move first, then pairs
                // collide, then chassis update, so collisions see this sub-step's new positions.
                for (i = 0; i < vehicleCount; i++) {
                    vehicles[i].advanceTime(10);
                    vehicles[i].updatePhysics(10);
                    vehicles[i].updateWheelPoints();
                    vehicles[i].checkLapCrossing();
                }

                // Each unordered pair is handled once: six vehicles give 15 calls.
                for (i = 0; i < vehicleCount - 1; i++) {
                    for (int j = i + 1; j < vehicleCount; j++) {
                        vehicles[i].collideWith(vehicles[j]);
                    }
                }

                for (i = 0; i < vehicleCount; i++) {
                    vehicles[i].updateChassis();
                }
            }

            // Only the player's finish ends phase 1; opponents may still be running.
            if (vehicles[0].isFinished() && phase != 2) {
                phase = 2;
                phaseTimer = 0;
            }
        } else if (phase == 2) {
            // Finished vehicles brake while the rest keep racing.
            for (i = 0; i < vehicleCount; i++) {
                if (vehicles[i].isFinished()) {
                    vehicles[i].throttle = -1;
                } else {
                    vehicles[i].throttle = 1;
                }
            }

            for (done = 0; done < frameDelta; done += 10) {
                for (i = 0; i < vehicleCount; i++) {
                    vehicles[i].advanceTime(10);
                    vehicles[i].updatePhysics(10);
                    vehicles[i].updateWheelPoints();
                    vehicles[i].checkLapCrossing();
                }

                for (i = 0; i < vehicleCount - 1; i++) {
                    for (int j = i + 1; j < vehicleCount; j++) {
                        vehicles[i].collideWith(vehicles[j]);
                    }
                }

                for (i = 0; i < vehicleCount; i++) {
                    vehicles[i].updateChassis();
                }
            }

            // One second after the player's finish, the hand-off runs once.
            if (phaseTimer >= 1000 && !raceStarted) {
                raceStarted = true;
                Game.state = 3;

                // Opponents still running are stepped alone in 10 ms steps, with no collisions and
                // no throttle changes, until every one has finished. Only then are the race
                // results shown.
                if (mode == 0) {
                    // let the remaining opponents run until all of them have finished
                    do {
                        done = 1;

                        // done starts at 1 and drops to 0 if any opponent is still unfinished
                        // after its step, which forces another pass.
                        for (i = 1; i < vehicleCount; i++) {
                            if (!vehicles[i].isFinished()) {
                                vehicles[i].advanceTime(10);
                                vehicles[i].updatePhysics(10);
                                vehicles[i].updateWheelPoints();
                                vehicles[i].checkLapCrossing();
                                vehicles[i].updateChassis();
                                System.out.println("Vehicle " + i + " update(10)...");
                            }

                            if (!vehicles[i].isFinished()) {
                                done = 0;
                            }
                        }
                    } while (done != 1);

                    Director.show(new RaceResults());
                    return;
                }

                if (mode == 2) {
                    Director.show(new TimeAttackResultScreen());
                }
            }
        }
    }

    /**
     * Draws, in order: item slots 0 to 3 around the camera, particles, every vehicle with its
     * helmet, slots 4 to 7, then the countdown overlay.
     */
    public static void render() {
        if (Camera.active) {
            return;
        }

        Renderer.clearScreen(789516);

        // Puts the player at 240, 400, the centre of the 480 by 800 layout.
        Camera.worldX = vehicles[0].position.x * Motorbike.DEFAULT_SCALE - 240.0F;
        Camera.worldY = vehicles[0].position.y * Motorbike.DEFAULT_SCALE - 400.0F;

        // Camera position in 256-unit cells; slots are marked from two cells before to three after
        // on each axis. For example, world x 1000 gives cell 3 and the range 1 to 6.
        int x = (int) Camera.worldX / 256;
        int y = (int) Camera.worldY / 256;

        if (track != null) {
            track.getSlot(0).markRegion(x - 2, x + 3, y - 2, y + 3);
            track.getSlot(1).markRegion(x - 2, x + 3, y - 2, y + 3);
            track.getSlot(2).markRegion(x - 2, x + 3, y - 2, y + 3);
            track.getSlot(3).markRegion(x - 2, x + 3, y - 2, y + 3);
        }

        Particle.update(frameDelta);
        Particle.render();

        int i;
        int frameIndex;
        float px;
        float py;
        float heading;
        SpriteSheet carSheet;
        SpriteSheet helmetSheet;

        for (i = 0; i < vehicleCount; i++) {
            // The heading is cast to int after adding 7.5, then integer division rounds it to the
            // nearest 15 degrees. Heading 100 gives 107 / 15 = 7, and 355 gives 24, which % 24
            // wraps to frame 0.
            int angle = (int) (vehicles[i].heading + 7.5F) / 15;
            frameIndex = angle % 24;
            px = vehicles[i].position.x * Motorbike.DEFAULT_SCALE;
            py = vehicles[i].position.y * Motorbike.DEFAULT_SCALE;
            heading = vehicles[i].heading;
            carSheet = carSprites[frameIndex];
            helmetSheet = helmetSprites[i];

            if (carSheet != null) {
                float zoom = Camera.zoom;
                float sx = px - Camera.worldX;
                float sy = py - Camera.worldY;

                // draw only when the 96x96 car frame, centred on the bike, overlaps the screen
                if (!(Camera.centerX + (sx - 48.0F) * zoom > (float) Game.screenWidth)
                        && !(Camera.centerX + (sx + 48.0F) * zoom < 0.0F)
                        && !(Camera.centerY + (sy - 48.0F) * zoom > (float) Game.screenHeight)
                        && !(Camera.centerY + (sy + 48.0F) * zoom < 0.0F)) {
                    Renderer.drawSpriteCentered(carSheet, (int) (Camera.centerX + sx * zoom),
                            (int) (Camera.centerY + sy * zoom));

                    // helmet sits 15 units back along the heading snapped to 15 degrees
                    Vec2.rotateUnitX(15.0F * (int) ((heading + 7.5F) / 15.0F), Vec2.origin);
                    // Vec2.origin is shared scratch, overwritten for each vehicle; the vector
                    // filled from the snapped angle is scaled by 15 here.
                    Vec2.origin.x *= 15.0F;
                    Vec2.origin.y *= 15.0F;

                    Renderer.drawSpriteCentered(helmetSheet, (int) (Camera.centerX + (sx - Vec2.origin.x) * zoom),
                            (int) (Camera.centerY + (sy - Vec2.origin.y) * zoom));
                }
            }
        }

        if (track != null) {
            // Same cell range as slots 0 to 3, applied after the vehicles are drawn.
            for (i = 4; i <= 7; i++) {
                track.getSlot(i).markRegion(x - 2, x + 3, y - 2, y + 3);
            }
        }

        // No image shows in the first second of phase 0; then 3, 2 and 1 show for a second each,
        // and GO shows for the first second of phase 1.
        if (phase == 0) {
            if (phaseTimer >= 3000) {
                Renderer.drawSprite(goSprites[2], Game.screenWidth / 2, Game.screenHeight / 3, 3);
            } else if (phaseTimer >= 2000) {
                Renderer.drawSprite(goSprites[1], Game.screenWidth / 2, Game.screenHeight / 3, 3);
            } else if (phaseTimer >= 1000) {
                Renderer.drawSprite(goSprites[0], Game.screenWidth / 2, Game.screenHeight / 3, 3);
            }
        } else if (phase == 1 && phaseTimer < 1000) {
            Renderer.drawSprite(goSprites[3], Game.screenWidth / 2, Game.screenHeight / 3, 3);
        }

    }

    /**
     * Vehicle 0 is the player, since startRace sets it up with the selected car.
     */
    public static Motorbike getPlayer() {
        return vehicles[0];
    }

    /**
     * i must be below vehicleCount.
     */
    public static Motorbike getVehicle(int i) {
        return vehicles[i];
    }

    public RaceState() {
    }
}
