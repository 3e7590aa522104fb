// Bridge: minified name of foundation's BoxScopeInstance (the scope of a Box the lowered code lays out itself).
package androidx.compose.foundation.layout;

public final class b_2 {
    public static final BoxScope a = BoxScopeInstance.INSTANCE;

    private b_2() {}
}
