/*
 * Subtracts 1000 repeatedly until the value drops below 1000, so 2500 returns 500, while negative
 * inputs come back unchanged.
 */
package util.number;

public abstract  class NumberUtils {

    public static final int modulo1000(int x) {

        for (;;) {

            if (x >= 1000) {

                x -= 1000;

            } else {

                break;
            }
        }


        return x;

    }
}
