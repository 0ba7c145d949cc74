/*
 * Declares two boolean checks, query and query2, over a b92 value.
 */
package app.ads;

import ads_mobile_sdk.b92;

public interface FormatFilter {
    boolean query(b92 format);

    boolean query2(b92 format);
}
