/*
 * Feeds FASPEC text to FAParser through a LineNumberReader and checks the name, alphabet, states
 * and transitions it yields, or its error flag and message for bad specifications. It also checks
 * that a file written by FAChecker.ExportFA parses back to the same FA. The type is read through
 * the static FAParser.getFAType, so each check follows the parser built just before it.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileReader;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.nio.file.Path;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** FAParser on FASPEC text, and FAChecker.ExportFA read back by it. */
class FAParserTest {

    static final char EPSILON = FAChecker.epsilonChar();

    /**
     * Wraps the given parts in a complete specification, one transition per line. The parser reads
     * it on construction, so the result can be queried at once.
     */
    static FAParser parse(String type, String alphabet, String states, String... transitions) throws Exception {
        String spec = "FASPEC\nfa Test;\ntype " + type + ";\ninput_alphabet [" + alphabet + "];\nstates " + states
                + ";\ntransitions\n{\n" + String.join("\n", transitions) + "\n}\nfa_end;\n";
        return new FAParser(new LineNumberReader(new StringReader(spec)), new JPanel());
    }

    /** Each transition as "source,input,destination". */
    static String transitions(Transition[] list) {
        // Writes each transition as source,input,destination, separated by spaces. The input
        // appears as its raw character, so a space input gives q0, ,q0.
        StringBuilder s = new StringBuilder();
        for (Transition t : list)
            s.append(t.getSource().getName()).append(',').append(t.getInput()).append(',')
                    .append(t.getDestination().getName()).append(' ');
        return s.toString().trim();
    }

    @Test
    void readsDfaNfaAndEnfa() throws Exception {
        // \\s stands for a space in both the alphabet and transitions: a-c\\s yields a, b, c and a
        // space.
        FAParser dfa = parse("dfa", "a-c\\s", "*q0,q1", "q0,a : q1;", "q0,\\s : q0;", "q1,c : q0;");
        assertFalse(dfa.isError(), dfa.getMessage());
        assertEquals("Test", dfa.getFAName());
        assertEquals("dfa", FAParser.getFAType());
        assertArrayEquals("abc ".toCharArray(), dfa.getAlphabet());
        State[] states = dfa.getStateList();
        assertEquals("q0", states[0].getName());
        assertTrue(states[0].getAcceptFlag());
        assertFalse(states[1].getAcceptFlag());
        assertEquals("q0,a,q1 q0, ,q0 q1,c,q0", transitions(dfa.getTransitionList()));

        // An NFA may have two transitions from q0 on a; both are kept, in file order.
        FAParser nfa = parse("nfa", "ab", "q0,*q1", "q0,a : q0;", "q0,a : q1;");
        assertFalse(nfa.isError(), nfa.getMessage());
        assertEquals("nfa", FAParser.getFAType());
        assertEquals("q0,a,q0 q0,a,q1", transitions(nfa.getTransitionList()));

        // For enfa the parser puts epsilon at the front of the alphabet even though only ab is
        // listed, and \\e reads as epsilon.
        FAParser enfa = parse("enfa", "ab", "q0,*q1", "q0,\\e : q1;");
        assertFalse(enfa.isError(), enfa.getMessage());
        assertEquals("enfa", FAParser.getFAType());
        assertArrayEquals(new char[] {EPSILON, 'a', 'b'}, enfa.getAlphabet());
        assertEquals("q0," + EPSILON + ",q1", transitions(enfa.getTransitionList()));
    }

    @Test
    void refusesBadSpecifications() throws Exception {
        // The pair q0,a appearing twice is an error in a DFA; the message ends with the duplicate
        // reason.
        FAParser duplicate = parse("dfa", "ab", "*q0,q1", "q0,a : q1;", "q0,a : q0;");
        assertTrue(duplicate.isError());
        assertTrue(duplicate.getMessage().endsWith("Duplicate transitions exist.\n"), duplicate.getMessage());

        FAParser unknownState = parse("nfa", "ab", "*q0,q1", "q0,a : q2;");
        assertTrue(unknownState.isError());
        assertEquals("Error reading FA specifications.\n* Invalid transition function.\n", unknownState.getMessage());

        FAParser outsideAlphabet = parse("nfa", "ab", "*q0,q1", "q0,c : q1;");
        assertTrue(outsideAlphabet.isError());
        assertEquals("Error reading FA specifications.\n* Invalid transition function.\n", outsideAlphabet.getMessage());

        // The keyword state instead of states makes the whole file invalid, giving the short
        // message with no detail line.
        FAParser badHeader = new FAParser(new LineNumberReader(new StringReader(
                "FASPEC\nfa Test;\ntype dfa;\ninput_alphabet [ab];\nstate q0;\ntransitions\n{\n}\nfa_end;\n")), new JPanel());
        assertTrue(badHeader.isError());
        assertEquals("Invalid file.\n", badHeader.getMessage());
    }

    @Test
    void exportIsReadBackAsTheSameFA(@TempDir Path dir) throws Exception {
        FA fa = new FA("Round");
        // The alphabet is given unsorted and includes ';', and q2 is made starting although added
        // last. After the round trip the alphabet reads abcd; and the states come back as q2, q1,
        // q0.
        fa.setAlphabet("dcba;".toCharArray());
        State q0 = new State("q0"), q1 = new State("q1", true), q2 = new State("q2");
        fa.addState(q0);
        fa.addState(q1);
        fa.addState(q2);
        fa.setStartingState(q2);
        fa.addTransition(new Transition(q2, q1, ';', 0));
        fa.addTransition(new Transition(q1, q0, 'a', 0));
        fa.addTransition(new Transition(q1, q2, 'a', 0));
        WorkSpacePanel.setFaType("nfa");
        File file = dir.resolve("round.txt").toFile();
        assertTrue(FAChecker.ExportFA(file, fa));

        LineNumberReader in = new LineNumberReader(new FileReader(file));
        FAParser parser = new FAParser(in, new JPanel());
        assertFalse(parser.isError(), parser.getMessage());
        assertEquals("Round", parser.getFAName());
        assertEquals("nfa", FAParser.getFAType());
        assertArrayEquals("abcd;".toCharArray(), parser.getAlphabet());
        State[] states = parser.getStateList();
        assertEquals("q2 q1 q0", states[0].getName() + " " + states[1].getName() + " " + states[2].getName());
        assertTrue(states[1].getAcceptFlag());
        assertFalse(states[0].getAcceptFlag() || states[2].getAcceptFlag());
        assertEquals("q2,;,q1 q1,a,q0 q1,a,q2", transitions(parser.getTransitionList()));
        // In the written file the alphabet appears as the range a-d followed by an escaped ';'.
        assertTrue(new String(java.nio.file.Files.readAllBytes(file.toPath())).contains("input_alphabet [a-d\\;];"));
    }
}
