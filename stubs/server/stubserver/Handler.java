/*
 * Backend stand-in (not the real server): one endpoint. It reads the request and returns the
 * object the server writes back as JSON (a String is written as it is).
 */
package stubserver;

public interface Handler {
    Object handle(Request request) throws Exception;
}
