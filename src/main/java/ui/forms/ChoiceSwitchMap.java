package ui.forms;

public abstract class ChoiceSwitchMap {
    /**
     * Int values that correspond to the different possible options for Choice state
     */
    public static final int[] choiceMap;

    static {
        // The array is indexed by enum ordinal, so its size follows the number of enum values.
        int[] map = new int[FutureUseChoice.values().length];
        try {
            FutureUseChoice choice = FutureUseChoice.InsteadOfSaveForFutureUse;
            map[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            FutureUseChoice choice = FutureUseChoice.InsteadOfSaveForFutureUse;
            map[0] = 2;
        } catch (NoSuchFieldError e) {}
        // A slot left at 0 means no mapping exists for that ordinal.
        choiceMap = map;
    }
}
