/*
 * Package fragment for a module and qualified name that never exposes any declarations, whatever
 * kind it is given.
 */
package app.internal

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor as ModuleSymbol
import kotlin.reflect.jvm.internal.impl.descriptors.impl.PackageFragmentDescriptorImpl as PackageFragmentBase
import kotlin.reflect.jvm.internal.impl.name.FqName as QualifiedName
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope.Empty as EmptyScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope as Scope

class ModulePackageFragment(module: ModuleSymbol, fqName: QualifiedName, val kind: Int) : PackageFragmentBase(module, fqName) {
    /**
     * Both branches return the same empty scope, so kind is stored but has no effect on the member
     * scope.
     */
    override fun getMemberScope(): Scope =
        when (kind) { 0 -> EmptyScope.INSTANCE; else -> EmptyScope.INSTANCE }
}
