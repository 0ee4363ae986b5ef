/*
 * Scope values passed to brush lookups, each of which gets its own cached brush for the same
 * shader and alpha.
 */
package app.render;

public enum ShaderScope { PerScreen, PerPrimitive }
