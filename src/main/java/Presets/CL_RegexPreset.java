package Presets;

/**
 * Represents a preset pattern entry with:
 * - Category
 * - Name:    User-friendly name shown in list
 * - Pattern: Regex string to apply when selected
 * - Sample:  Sample text for the pattern
 * <p>
 * Also overrides toString() to make it easy to display in JList directly.
 */

public class CL_RegexPreset {

    private final String m_category;
    private final String m_name;
    private final String m_pattern;
    private final String m_sample;

    public CL_RegexPreset(String category,
                          String name,
                          String pattern,
                          String sample) {
        m_category = category;
        m_name     = name;
        m_pattern  = pattern;
        m_sample   = sample;
    }

    public String getCategory() {
        return m_category;
    }

    public String getName() {
        return m_name;
    }

    public String getPattern() {
        return m_pattern;
    }

    public String getSample() {
        return m_sample;
    }

    /**
     * Simple "contains" check across name/category/pattern for filtering.
     */
    public boolean matches(String filter) {
        if (filter == null || filter.length() == 0) return true;
        String f = filter.toLowerCase();
        return m_name.toLowerCase().contains(f)
                || m_category.toLowerCase().contains(f)
                || m_pattern.toLowerCase().contains(f);
    }

    @Override
    public String toString() {
        // Only the name will be displayed in JList
        return m_name;
    }
}
