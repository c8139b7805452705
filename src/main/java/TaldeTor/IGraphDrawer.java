/*
 * Single-method contract for drawing onto a supplied AWT Graphics context.
 */
package TaldeTor;

import java.awt.Graphics;

public interface IGraphDrawer {
    void draw(Graphics g);
}
