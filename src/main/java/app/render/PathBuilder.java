package app.render;

public interface PathBuilder {
    /**
     * moveTo and lineTo return a PathBuilder, so calls can be chained.
     */
    PathBuilder moveTo(float x, float y);
    PathBuilder lineTo(PaintStyle paintStyle, float x, float y);
    void finish();
}
