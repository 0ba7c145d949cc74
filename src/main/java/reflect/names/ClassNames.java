package reflect.names;

import kotlin.text.StringsKt;
import kotlin.reflect.jvm.internal.impl.name.ClassId;

public abstract class ClassNames {
    public static final String fqNameOf(ClassId classId) {
        return buildFqName(classId);
    }

    // Nested class names are joined with '$' as in JVM binary names
    private static final String buildFqName(ClassId classId) {
        String name = StringsKt.replace(classId.getRelativeClassName().asString(), '.', '$', false);
        // The root package gets no prefix: a.b with Outer.Inner gives a.b.Outer$Inner, the root
        // package gives Outer$Inner.
        return classId.getPackageFqName().isRoot() ? name : classId.getPackageFqName() + "." + name;
    }

}
