/*
 * Advanced by tick(float), which returns a flag, and triggered by execute().
 */
package unnamed;

public interface Ticker
{

    boolean tick(float f);
    void execute();
}
