// Stand-in for Mekanism's ILangEntry: a translation key.
package mekanism.api.text;

@FunctionalInterface
public interface ILangEntry {
    String getTranslationKey();
}
