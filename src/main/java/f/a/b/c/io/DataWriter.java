/*
 * Contract for saving byte or text buffers under a request tag.
 */
package f.a.b.c.io;

public interface DataWriter {
    void saveBytes(String reqTag, byte[] buffer);

    void saveText(String reqTag, String buffer);
}
