package com.veldefen.atas.framework.markets.domain.range;

import java.util.regex.Pattern;

/** 
 * <p> 
 * Textual field domain represented by object that contains Pattern instance in it. 
 * </p>
 */
public class PatternRange extends AbstractRange<String>{

    public Pattern pattern;
    
    /**
     * Reg exp pattern.
     * @param pattern
     */
    public PatternRange(String pattern) {
        // min and increment are empty strings, which pass the parent's non-null check. max holds
        // the pattern text.
        super("", pattern, "");
        // Matching ignores case. An invalid expression throws PatternSyntaxException from this
        // constructor.
        this.pattern = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
    }

    @Override
    public boolean contains(String value) {
        // matches() requires the whole value to match, not just a substring.
        return pattern.matcher(value).matches();
    }

    @Override
    public Class<?> getType() {
        return String.class;
    }
}
