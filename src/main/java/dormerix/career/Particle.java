/*
 * Recycles a fixed pool of 100 particles between a free and a used Vector. update ages each used
 * particle by dt and moves it back to free once its timer passes lifeLimit or is negative. render
 * joins neighbouring used particles with lines, mapping world positions to the screen through
 * Camera's static view fields. initPool must run before update or render, because both vectors
 * start null.
 */
package dormerix.career;

import dormerix.camera.Camera;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Renderer;
import dormerix.graphics.SpriteSheet;

import java.util.Vector;

public final class Particle {
    /**
     * A negative timer marks the particle as inactive; update moves any such particle to the free
     * list.
     */
    private int timer = -1;

    private int lifeLimit = 500;
    private int phase = 0;
    private float x;
    private float y;

    private static SpriteSheet[] sprites = null;
    private static Vector free = null;
    private static Vector used = null;

    public static void initPool() {
        sprites = new SpriteSheet[8];
        sprites[0] = ImageLoader.load("/gameplay/Particles/drift_dust_1.png");
        sprites[1] = ImageLoader.load("/gameplay/Particles/drift_dust_2.png");
        sprites[2] = ImageLoader.load("/gameplay/Particles/drift_dust_3.png");
        sprites[3] = ImageLoader.load("/gameplay/Particles/drift_dust_4.png");
        sprites[4] = ImageLoader.load("/gameplay/Particles/drift_dust_5.png");
        sprites[5] = ImageLoader.load("/gameplay/Particles/drift_dust_6.png");
        sprites[6] = ImageLoader.load("/gameplay/Particles/drift_dust_7.png");
        sprites[7] = ImageLoader.load("/gameplay/Particles/drift_dust_8.png");

        free = new Vector();
        used = new Vector();

        for (int i = 0; i < 100; i++) {
            Particle particle = new Particle();
            free.addElement(particle);
        }
    }

    public static void update(int dt) {
        // Walks backwards so removeElementAt(i) only shifts elements that have already been
        // visited.
        for (int i = used.size() - 1; i >= 0; i--) {
            Particle particle = (Particle) used.elementAt(i);

            particle.timer += dt;

            // Example: timer 490 with dt 20 gives 510 > 500, so it becomes -1 and is recycled in
            // this same pass.
            if (particle.timer > particle.lifeLimit) {
                particle.timer = -1;
            }

            if (particle.timer < 0) {
                used.removeElementAt(i);
                free.addElement(particle);
            }
        }
    }

    public static void render() {
        // Stops at 1 because each step pairs element i with i - 1, so n used particles give at
        // most n - 1 segments.
        for (int i = used.size() - 1; i > 0; i--) {
            Particle particle1 = (Particle) used.elementAt(i);
            Particle particle2 = (Particle) used.elementAt(i - 1);

            // Only links two live particles whose ages differ by at most 300.
            if ((particle1.timer >= 0) && (particle2.timer >= 0)
                && (Math.abs(particle1.timer - particle2.timer) <= 300)) {
                float zoom = Camera.zoom;
                float dx = particle1.x - Camera.worldX;
                float dy = particle1.y - Camera.worldY;
                // Example: centerX 120, x 50, worldX 40, zoom 2 gives 120 + 10 * 2 = 140; the cast
                // truncates toward zero.
                int x0 = (int) (Camera.centerX + dx * zoom);
                int y0 = (int) (Camera.centerY + dy * zoom);
                dx = particle2.x - Camera.worldX;
                dy = particle2.y - Camera.worldY;
                int x1 = (int) (Camera.centerX + dx * zoom);
                int y1 = (int) (Camera.centerY + dy * zoom);
                Renderer.drawLine(0, x0, y0, x1, y1);
            }
        }
    }
}
