/*
 * Declares a single no-argument release() method, and nothing else.
 */
package app.obvotix;

public interface Releasable {
  void release();
}
