/*
 * Resource with an integer width and height, extended by both layers and textures.
 */
package app.render;

import app.chart.Resource;

public interface Sized extends Resource {
    int getHeight();
    int getWidth();
}
