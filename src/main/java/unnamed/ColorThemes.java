/*
 * Exposes defaultIndex, fixed at 0 by the static initializer. The same initializer builds a nested
 * list of one single-value entry followed by nine three-value entries, each with its first two
 * values equal.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

public abstract class ColorThemes {
	public static final int defaultIndex;
		static {
			defaultIndex = 0;
			// color palettes; the resulting list is not kept
			CollectionsKt.arrayListOf(CollectionsKt.arrayListOf(0) 
				, CollectionsKt.arrayListOf(-1223323 , -1223323 , -11796269), CollectionsKt.arrayListOf(-233903 , -233903 , -16759410) 
					, CollectionsKt.arrayListOf(-12716 ,-12716 , -16755944), CollectionsKt.arrayListOf(-6237080 , -6237080 , -10927104) 
					, CollectionsKt.arrayListOf(-12005459 , -12005459 , -7791360) , CollectionsKt.arrayListOf(-11550231 , -11550231 , -7208919) 
							, CollectionsKt.arrayListOf(-10642196 , -10642196 , -1187057) , CollectionsKt.arrayListOf(-5467412 , -5467412 , -1187057) 
							, CollectionsKt.arrayListOf(-1275968 , -1275968 , -1187057));
		}

}
