package reflect.names;

import kotlin.text.r_2;
import symbols.ClassId;

public abstract class ClassNames {
    public static final String fqNameOf(ClassId classId) {
        return buildFqName(classId);
    }

    // Nested class names are joined with '$' as in JVM binary names
    private static final String buildFqName(ClassId classId) {
        String name = r_2.O(classId.getRelativeClassName().asString(), '.', '$', false, 4, (Object)null);
        // The root package gets no prefix: a.b with Outer.Inner gives a.b.Outer$Inner, the root
        // package gives Outer$Inner.
        return classId.getPackageFqName().isRoot() ? name : classId.getPackageFqName() + "." + name;
    }

}
