/*
 * Holds the regex presets that the search dialog offers, each with a category, a display name, the
 * pattern and a sample text. The list is built once, when the class loads, and every caller gets
 * that same object. Entries are kept in category order, and list position matters: the application
 * test applies the first entry by double-clicking the dialog's first row. Another test compiles
 * every pattern case-insensitively and checks that it finds a match in the entry's own sample.
 */
package Presets;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Bibliothèque des motifs proposés dans le dialogue de recherche :
 * une liste fixe, construite une seule fois, rangée par catégorie.
 */
public final class CL_RegexLibrary {

    /**
     * Arrays.asList wrapped in unmodifiableList makes add, remove and set throw
     * UnsupportedOperationException. The hex colour pattern lists only lowercase a-f, so an
     * uppercase sample would match only when the matcher ignores case.
     */
    private static final List<CL_RegexPreset> ALL = Collections.unmodifiableList(Arrays.asList(
        new CL_RegexPreset("Texte",   "Mot entier",             "\\b\\w+\\b",                     "bonjour le monde"),
        new CL_RegexPreset("Texte",   "Mot répété",             "\\b(\\w+)\\s+\\1\\b",            "le le chat"),
        new CL_RegexPreset("Texte",   "Espaces multiples",      " {2,}",                          "trop   d'espaces"),
        new CL_RegexPreset("Nombres", "Entier",                 "-?\\d+",                         "-42"),
        new CL_RegexPreset("Nombres", "Décimal",                "-?\\d+[.,]\\d+",                 "3,14"),
        new CL_RegexPreset("Nombres", "Couleur hexadécimale",   "#[0-9a-f]{6}\\b",                "#1e9f63"),
        new CL_RegexPreset("Web",     "Adresse e-mail",         "[\\w.+-]+@[\\w-]+\\.[\\w.]+",    "contact@exemple.fr"),
        new CL_RegexPreset("Web",     "Nom de domaine",         "\\b[a-z0-9-]+(\\.[a-z0-9-]+)*\\.[a-z]{2,}\\b", "www.exemple.org"),
        new CL_RegexPreset("Web",     "Balise HTML",            "<[^>]+>",                        "<b>gras</b>"),
        new CL_RegexPreset("Dates",   "Date JJ/MM/AAAA",        "\\b\\d{2}/\\d{2}/\\d{4}\\b",     "18/12/2026"),
        new CL_RegexPreset("Dates",   "Date ISO",               "\\d{4}-\\d{2}-\\d{2}",           "2026-12-18"),
        new CL_RegexPreset("Dates",   "Heure HH:MM",            "\\b([01]\\d|2[0-3]):[0-5]\\d\\b", "14:05")));

    /**
     * The private constructor prevents instances, so the list is reached only through the static
     * accessor.
     */
    private CL_RegexLibrary() {
    }

    /**
     * Returns the shared list itself, so callers must not try to modify it.
     */
    public static List<CL_RegexPreset> getAll() {
        return ALL;
    }
}
