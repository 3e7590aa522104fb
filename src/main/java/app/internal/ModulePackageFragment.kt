package app.internal

import descriptors.ModuleSymbol
import impl.PackageFragmentBase
import names.QualifiedName
import scopes.EmptyScope
import scopes.Scope

/**
 * The member scope is empty whatever kind is, so this fragment never exposes any declarations.
 */
class ModulePackageFragment(module: ModuleSymbol, fqName: QualifiedName, val kind: Int) : PackageFragmentBase(module, fqName) {
    override val memberScope: Scope
        get() = when (kind) { 0 -> EmptyScope.INSTANCE; else -> EmptyScope.INSTANCE }
}
