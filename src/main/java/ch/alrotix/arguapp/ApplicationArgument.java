package ch.alrotix.arguapp;

/** Abstract Helper Class when using Arguments for Java Applications
 * @param letter You can't let phrase/word. (Only 1 letter)
 * This function is not used for letter contained in a word. The letter alone represents the argument!
 * The parameter function is only available after a space. Otherwise it is ignored.
 *
 */
public abstract class ApplicationArgument {

    /** Returns the letter in the argument.
     * @return letter The Letter with the '-'.
     */
    public String getLetter() {
        // Includes the leading '-', exactly as given to the constructor.
        return letter;
    }

    /**
     * Holds the dash as well, so lookups must pass "-x", not "x".
     */
    private final String letter;

    /**Only 1 Parameter. No spaces. eg ("-x")
     * @param letter to recur the function
     * @throws Exception No letter with '-' will throw an Exception
     */
    public ApplicationArgument(String letter) throws Exception{
        // A null letter throws NullPointerException here, before the dash check; only the leading
        // '-' is checked, so "-" alone or "-xy" are accepted.
        if (letter.startsWith("-"))
        this.letter=letter;
        else throw new Exception("Not a Argument\nAdd '-' before letter!");
    }

    /**
     * This function to be ejecuted when writhing the specified letter.
     *
     * @param text Parameters behind the letter. When you use Spaces to seperate the text, date will be devided into 2 ApplicationParameters.
     */
    public abstract void functionality(String text);
}
