/*
 * Registers one EncounterMaintenance instance whose DAOs, repositories and engines come from the
 * container, while the world generator and map grid are built directly.
 */
package app.di2

import com.galveren.app.core.util.UserPrefsRepository
import org.koin.dsl.module

val AppKoinModuleC = module {
    // Created on first request, then reused.
    single {
        // Resolve required repositories
        val repo = get<GameRepository>()
        val prefs = get<UserPrefsRepository>()
        // Built here rather than resolved, so no other definition shares this grid.
        val grid: MapGrid<ProvinceTile> = NullMapGrid<ProvinceTile>()
        EncounterMaintenance(
            battleDao = get<app.data.dao.BattleDao>(),
            partyDao = get<app.data.dao.PartyDao>(),
            bossDao = get<app.data.dao.BossDao>(),
            monsterDao = get<app.data.dao.MonsterDao>(),
            repo = repo,
            userPrefsRepository = prefs,
            encounterEngine = get<EncounterEngine>(),
            battleEngine = get<BattleEngine>(),
            worldGen = WorldGen(),
            grid = grid
        )
    }
}
