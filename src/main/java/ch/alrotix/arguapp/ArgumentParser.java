/*
 * Walks the command-line words once and, for each word starting with '-', calls functionality on
 * the ArgumentList entry with that exact letter, passing the next word as its text, or an empty
 * text when the next word also starts with '-'.
 */
package ch.alrotix.arguapp;

public class ArgumentParser {

    public ArgumentParser(String [] args, ArgumentList argumentList) {
        int i = 0;
        try{
            for (i=0;i<args.length;i++) {
                String arg=args[i];
                if (arg.startsWith("-")) {
                    // When the flag is the last word this read throws IndexOutOfBoundsException,
                    // which ends the whole loop and is handled by the catch below.
                    String possibleParam=args[i+1];
                    if (!possibleParam.startsWith("-")) {
                        if (possibleParam.startsWith("\"")) {
                            // Joins the following words, with their spaces, up to the closing quote.
                            for (int j=i+2;!(possibleParam.substring(1).contains("\""));j++) {
                                possibleParam+=" "+args[j];
                            }
                            // The joined text keeps both quotes, and i is not advanced, so the
                            // joined words are visited again but skipped because they lack '-'.
                            // For example, the words "a and b" join into "a b" with the quotes
                            // kept.
                            argumentList.getByLetter(arg).functionality(possibleParam);
                        } else argumentList.getByLetter(arg).functionality(possibleParam);
                    } else try{argumentList.getByLetter(arg).functionality("");}catch (NullPointerException npe){}
                }
            }
        } catch (IndexOutOfBoundsException io) {
            // i still indexes the flag whose next word was missing, so args {"-h"} gives i=0 and
            // calls -h with an empty text.
            argumentList.getByLetter(args[i]).functionality("");
        }
    }
}
