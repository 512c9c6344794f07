package ch.alrotix.arguapp;

import java.util.ArrayList;
import java.util.List;

/** Helper to pack and run the Arguments
 *
 */
public class ArgumentList {
    /**
     * Keeps insertion order; nothing stops two arguments with the same letter, and then only the
     * first one added is found by letter.
     */
    private List<ApplicationArgument> arguments = new ArrayList<>();

    /**
     * Adding a new argument
     * @param applicationArgument to the List
     */
    public void add(ApplicationArgument applicationArgument) {
    arguments.add(applicationArgument);
    }

    /** get a specific argument from the list by index
     * @param num of the argument you want.
     * @return one specific argument
     */
    public ApplicationArgument get(int num) {
        // Throws IndexOutOfBoundsException for a num outside 0..size-1.
        return arguments. get(num);
    }

    /** Get a specific Argument by letter.
     * Every letter is a index. More Information on @ApplicationArgument.
     * @param letter by the ApplicationArgument.
     * @return on specific Argument.
     */
    public ApplicationArgument getByLetter(String letter) {

        // Linear scan, first match wins; the comparison is exact and case sensitive.
        for (ApplicationArgument recurArg : arguments) {
            if (recurArg.getLetter().equals(letter)) {
                return recurArg;
            }
        }
        // Callers that invoke functionality on the result get a NullPointerException for an
        // unregistered letter.
        return null;
    }

    /** Access to all Arguments from the list.
     * @return all Arguments from the List
     */
    public List<ApplicationArgument> getArguments() {
        // The live backing list, so changes made by the caller affect this ArgumentList.
        return arguments;
    }
}
