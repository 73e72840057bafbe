/*
 * Declares a single no-argument finish method for types that can be told to finish.
 */
package separatedtime.ciestandardclearskycie.generatortriping.compat;

public interface Finishable {
    void finish();
}
