package app.render;

public interface PathBuilder {
    /**
     * begin and addPoint return a PathBuilder, so calls can be chained.
     */
    PathBuilder addPoint(float x, float y);
    PathBuilder begin(PaintStyle paintStyle, float x, float y);
    void finish();
}
