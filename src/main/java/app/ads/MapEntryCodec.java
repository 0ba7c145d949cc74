/*
 * Handles map fields stored as xe1 maps whose boolean a is true while the map may be changed. It
 * sums an encoded size over the entries, merges a source map into a target, and clears a to freeze
 * a map in place. Because merging may replace a frozen target with a new map, callers must keep
 * the returned map and not the target they passed in.
 */
package app.ads;

import ads_mobile_sdk.te1;
import ads_mobile_sdk.ue1;
import ads_mobile_sdk.xe1;

import java.util.Map;
import java.util.Set;

public final class MapEntryCodec implements ReadableMapCodec {

	@Override
	public final int mapEntriesSize(int fieldNumber, Object mapObject, Object entryObject) {
		xe1 map = (xe1) mapObject;
		ue1 entryDescriptor = (ue1) entryObject;
		// An empty map returns 0 before is.h or ue1.a is ever called.
		if (map.isEmpty()) {
			return 0;
		}
		int size = 0;
		for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
			Object key = entry.getKey();

			Object value = entry.getValue();
			int tagSize = ads_mobile_sdk.is.h(fieldNumber);
			int entrySize = ue1.a(entryDescriptor.a, key, value);
			// Each entry adds is.h of the field number, is.i of the entry size, and the entry size
			// itself; if both helpers gave 1 for a 5-byte entry, that entry would add 1 + 1 + 5 =
			// 7.
			size += ads_mobile_sdk.is.i(entrySize) + entrySize + tagSize;
		}
		return size;
	}

	@Override
	public final te1 getKeyDescriptor(Object entryObject) {
		return ((ue1) entryObject).a;
	}

	@Override
	public final xe1 forMutableMapField(Object targetObject, Object sourceObject) {
		xe1 mutableMap;
		xe1 target = (xe1) targetObject;
		xe1 source = (xe1) sourceObject;
		// An empty source returns the target unchanged, whether or not its a flag is set.
		if (!source.isEmpty()) {
			// Copy the target first when it is no longer mutable.
			if (target.a) {
				mutableMap = target;
			} else {
				// When target.a is false, target.b() supplies the map that receives the entries
				// instead.
				mutableMap = target.b();
			}
			if (mutableMap.a) {
				if (!source.isEmpty()) {
					mutableMap.putAll(source);
				}
				target = mutableMap;
			} else {
				// The map chosen above must have a set to true; otherwise the merge stops with
				// UnsupportedOperationException and nothing is added.
				throw new UnsupportedOperationException();
			}
		}
		return target;
	}

	@Override
	public final xe1 emptyMapForMutableField() {
		return xe1.b.b();
	}

	@Override
	public final xe1 evictMap(Object mapObject) {
		return (xe1) mapObject;
	}

	@Override
	public final boolean isImmutable(Object mapObject) {
		// Since a true a means the map may be changed, this returns its negation; makeImmutable
		// below clears the same flag on the passed object and returns it.
		return !((xe1) mapObject).a;
	}

	@Override
	public final Object makeImmutable(Object mapObject) {
		((xe1) mapObject).a = false;
		return mapObject;
	}
}
