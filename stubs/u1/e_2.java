// Stand-in for the sign-in client's result listener type; nothing here implements it.
package u1;

/**
 * Declares no methods.
 */
public interface e_2 {
}
