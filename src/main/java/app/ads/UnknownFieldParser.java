/*
 * Reads one field of protobuf wire format, which splits each tag into a field number and a wire
 * type. Varint, fixed64, length-delimited and fixed32 values are stored into an s63 container
 * under a tag rebuilt from the field number and the wire type. A start-group field recurses into a
 * fresh s63 until its matching end-group tag. Subclasses supply the three abstract methods that
 * work with the container on a message object.
 */
package app.ads;

import ads_mobile_sdk.ra1;
import ads_mobile_sdk.s63;
import ads_mobile_sdk.sa1;

import java.io.IOException;

public abstract class UnknownFieldParser {
    public abstract void makeImmutable(Object obj);

    /**
     * The FieldReader passed in must be an ads_mobile_sdk.es, or the cast below throws
     * ClassCastException.
     */
    public final boolean parseField(int depth, FieldReader fieldReader, Object unknownFields) throws IOException {
        ads_mobile_sdk.es reader = (ads_mobile_sdk.es) fieldReader;
        int tag = reader.b;
        // Tag 26 gives field number 26 >>> 3 = 3 and wire type 26 & 7 = 2, which is
        // length-delimited.
        int fieldNumber = tag >>> 3;
        int wireType = tag & 7;
        if (wireType == 0) {
            reader.b(0);
            long varint = reader.a.k();
            ((s63) unknownFields).a(fieldNumber << 3, Long.valueOf(varint));
            return true;
        } else if (wireType == 1) {
            reader.b(1);
            long fixed64 = reader.a.h();
            ((s63) unknownFields).a((fieldNumber << 3) | 1, Long.valueOf(fixed64));
            return true;
        } else if (wireType == 2) {
            reader.b(2);
            ads_mobile_sdk.eo_2 bytes = reader.a.d();
            ((s63) unknownFields).a((fieldNumber << 3) | 2, bytes);
            return true;
        } else if (wireType == 3) {
            s63 group = s63.b();
            // The matching end tag has wire type 4: for field 3 it is (3 << 3) | 4 = 28.
            int endGroupTag = (fieldNumber << 3) | 4;
            int nestedDepth = depth + 1;
            // Nesting is capped at 100 levels; a call made at depth 99 reaches 100 here and throws
            // sa1 instead of recursing.
            if (nestedDepth < 100) {
                // Fields go into the nested container until reader.a() returns Integer.MAX_VALUE
                // or a nested call returns false because it met an end-group tag.
                while (reader.a() != Integer.MAX_VALUE && parseField(nestedDepth, reader, group)) {
                }
                // The tag that stopped the loop must be this group's own end tag; a different tag,
                // or none, throws sa1.
                if (endGroupTag == reader.b) {
                    // The e flag on the nested container is cleared before it is stored under the
                    // start-group key, (fieldNumber << 3) | 3.
                    if (group.e) {
                        group.e = false;
                    }
                    ((s63) unknownFields).a((fieldNumber << 3) | 3, group);
                    return true;
                }
                throw new sa1("Protocol message end-group tag did not match expected tag.");
            }
            throw new sa1("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
        } else if (wireType == 4) {
            // An end-group tag is only valid inside a group.
            if (depth == 0) {
                // An end-group tag at depth 0 has no open group to close, so it throws.
                throw new sa1("Protocol message end-group tag did not match expected tag.");
            }
            // Returning false tells the enclosing group's loop to stop and check the end tag.
            return false;
        } else {
            if (wireType == 5) {
                reader.b(5);
                int fixed32 = reader.a.g();
                ((s63) unknownFields).a((fieldNumber << 3) | 5, Integer.valueOf(fixed32));
                return true;
            }
            int ignored = sa1.b;
            // Wire types 6 and 7 have no meaning in the format and end in ra1.
            throw new ra1();
        }
    }

    public abstract void setUnknownFields(Object obj, Object obj2);

    public abstract s63 unknownFieldsOf(Object obj);
}
