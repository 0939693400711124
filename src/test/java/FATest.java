/*
 * Unit tests for the FA model, driven only through its public methods. A fresh fixture is built
 * before each test, so tests share no state. Each test then changes the start state, the states,
 * the alphabet or the transitions, and checks the resulting order, counts or indexes.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The FA model's rules for states, transitions and alphabet. */
class FATest {

    FA fa;
    State q0, q1, q2;

    /**
     * Each test starts from states q0, q1 and q2, added in that order, with no transitions.
     */
    @BeforeEach
    void build() {
        fa = new FA("Test");
        fa.setAlphabet(new char[] {'a', 'b'});
        q0 = new State("q0");
        q1 = new State("q1");
        q2 = new State("q2");
        fa.addState(q0);
        fa.addState(q1);
        fa.addState(q2);
    }

    @Test
    void setStartingStateSwapsItIntoFirstPlace() {
        assertTrue(fa.setStartingState(q2));
        assertSame(q2, fa.getStartingState());
        // q2 trades places with the old first state q0, so q1 keeps its middle slot.
        assertArrayEquals(new State[] {q2, q1, q0}, fa.getStateList());
    }

    @Test
    void deleteStateRemovesItsTransitions() {
        fa.addTransition(new Transition(q0, q1, 'a', 0));
        fa.addTransition(new Transition(q1, q1, 'b', 0));
        fa.addTransition(new Transition(q1, q2, 'a', 0));
        fa.addTransition(new Transition(q2, q0, 'b', 0));
        assertTrue(fa.deleteState(q1));
        assertEquals(2, fa.getStateCount());
        // All three transitions touching q1 as source or target are dropped, which leaves only q2
        // to q0.
        assertEquals(1, fa.getTransitionCount());
        assertSame(q2, fa.getTransitionAt(0).getSource());
    }

    @Test
    void setAlphabetDropsTransitionsOnRemovedSymbols() {
        fa.addTransition(new Transition(q0, q1, 'a', 0));
        fa.addTransition(new Transition(q0, q2, 'b', 0));
        // 'b' leaves the alphabet, so the q0 to q2 transition on 'b' goes while the one on 'a'
        // stays.
        fa.setAlphabet(new char[] {'a', 'c'});
        assertEquals(1, fa.getTransitionCount());
        assertEquals('a', fa.getTransitionAt(0).getInput());
    }

    @Test
    void addTransitionRefusesOtherSymbolsAndNumbersParallelOnes() {
        assertFalse(fa.addTransition(new Transition(q0, q1, 'c', 0)));
        Transition a = new Transition(q0, q1, 'a', 0), b = new Transition(q0, q1, 'b', 0);
        Transition back = new Transition(q1, q0, 'a', 0);
        assertTrue(fa.addTransition(a));
        assertTrue(fa.addTransition(back));
        assertTrue(fa.addTransition(b));
        // Parallel transitions share a source and a target, and the indexes count them. a and b
        // both run q0 to q1, so b gets 1, while back runs the other way and gets 0.
        assertEquals(0, a.getIndex());
        assertEquals(0, back.getIndex());
        assertEquals(1, b.getIndex());

        assertTrue(fa.deleteTransition(a));
        // Deleting a renumbers its remaining parallel transition b down to 0.
        assertEquals(0, b.getIndex());
        assertEquals(0, back.getIndex());
    }
}
