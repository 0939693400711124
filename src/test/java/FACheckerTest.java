/*
 * Checks FAChecker's static helpers against the FA type held in WorkSpacePanel. Each test sets
 * that type before calling the helpers, because the same alphabet string or input is accepted or
 * refused depending on whether the type is dfa, nfa, enfa or fa. The FAs are built straight from
 * FA, State and Transition, with no window involved.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** FAChecker's rules on alphabets, inputs and the transitions of an FA. */
class FACheckerTest {

    /**
     * The epsilon symbol as FAChecker stores it, read once so every assertion compares against the
     * checker's own character.
     */
    static final char EPSILON = FAChecker.epsilonChar();

    @Test
    void expandAlphabetStringExpandsRangesAndPutsEpsilonFirst() {
        // Expansion depends on the current type. Under dfa no epsilon is added, the range a-d
        // expands to a, b, c, d followed by the literal x, and the ranges d-a and A-z are refused
        // with null.
        WorkSpacePanel.setFaType("dfa");
        assertArrayEquals("abcdx".toCharArray(), FAChecker.expandAlphabetString("a-dx"));
        assertNull(FAChecker.expandAlphabetString("d-a"));
        assertNull(FAChecker.expandAlphabetString("A-z"));
        WorkSpacePanel.setFaType("enfa");
        // Under enfa and fa the epsilon symbol is put at index 0, ahead of the listed symbols.
        assertArrayEquals(new char[] {EPSILON, '0', '1'}, FAChecker.expandAlphabetString("01"));
        WorkSpacePanel.setFaType("fa");
        assertArrayEquals(new char[] {EPSILON, 'a'}, FAChecker.expandAlphabetString("a"));
    }

    @Test
    void isValidInputTakesEpsilonOnlyForEnfaAndFa() {
        FA fa = new FA();
        fa.setAlphabet(new char[] {'a', 'b'});
        for (String type : new String[] {"dfa", "nfa"}) {
            WorkSpacePanel.setFaType(type);
            // \\e is the typed escape for epsilon. dfa and nfa refuse it, and every type refuses
            // c, which is outside the alphabet {a, b}.
            assertTrue(FAChecker.isValidInput(null, fa, "a"), type);
            assertFalse(FAChecker.isValidInput(null, fa, "\\e"), type);
            assertFalse(FAChecker.isValidInput(null, fa, "c"), type);
        }
        for (String type : new String[] {"enfa", "fa"}) {
            WorkSpacePanel.setFaType(type);
            assertTrue(FAChecker.isValidInput(null, fa, "\\e"), type);
            // enfa and fa accept both the escape and the raw epsilon character, even though the
            // alphabet set above holds only a and b.
            assertTrue(FAChecker.isValidInput(null, fa, String.valueOf(EPSILON)), type);
            assertFalse(FAChecker.isValidInput(null, fa, "c"), type);
        }
    }

    @Test
    void findsDuplicateEpsilonAndIncompleteTransitions() {
        FA fa = new FA();
        fa.setAlphabet(new char[] {EPSILON, 'a', 'b'});
        State q0 = new State("q0"), q1 = new State("q1");
        fa.addState(q0);
        fa.addState(q1);
        fa.addTransition(new Transition(q0, q1, 'a', 0));
        fa.addTransition(new Transition(q0, q0, 'b', 0));
        fa.addTransition(new Transition(q1, q1, 'a', 0));
        WorkSpacePanel.setFaType("dfa");
        assertEquals(0, FAChecker.findDuplicateTransition(fa));
        assertEquals(0, FAChecker.findEpsilonTransition(fa));
        // q0 covers a and b while q1 covers only a, so exactly one pair is reported missing.
        // Epsilon is in the alphabet but is not counted as missing under dfa.
        assertEquals(1, FAChecker.findIncompleteTransition(fa));
        assertEquals("* A transition from state q1 on input b is missing.\n", FAChecker.getIncompleteTransitions(fa));

        fa.addTransition(new Transition(q1, q0, 'b', 0));
        assertEquals(0, FAChecker.findIncompleteTransition(fa));
        assertEquals("", FAChecker.getIncompleteTransitions(fa));
        fa.addTransition(new Transition(q1, q0, 'a', 0));
        fa.addTransition(new Transition(q0, q1, EPSILON, 0));
        // Adding q1 -a-> q0 beside q1 -a-> q1, plus one epsilon transition out of q0, changes both
        // results from 0 to the nonzero values asserted here.
        assertEquals(2, FAChecker.findDuplicateTransition(fa));
        assertEquals(4, FAChecker.findEpsilonTransition(fa));
    }
}
