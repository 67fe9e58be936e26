/* Stand-in for the Play install-referrer client's state listener, which is not served here. */
package c.a.a.a;

public interface c_2 {
    /** The service was disconnected. */
    void a();

    /** The connection was set up with the given response code: 0 ok, 1 unavailable, 2 not supported. */
    void a(int responseCode);
}
