/*
 * Sized resource type that drawLayer draws.
 */
package app.render;

public interface Layer extends Sized {}
