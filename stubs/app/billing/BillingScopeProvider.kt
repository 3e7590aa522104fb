// Stand-in for the billing provider's scope holder (billing is not rebuilt); DefinitionDispatcher
// kind 9 builds it from the resolving Koin scope.
package app.billing

import org.koin.core.scope.Scope

class BillingScopeProvider(
    val scope: Scope,
    val marker: Any?,
)
