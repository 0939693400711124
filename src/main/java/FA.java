import java.io.Serializable;
import java.util.Vector;

/**
 *
 * This class represents the finite automata to be simulated. Every finite
 * automata must consist of an alphabet, a collection of states, and a
 * collection of transitions
 *
 */
public class FA implements Serializable {

    /**
     * Index 0 of States is the starting state; Alphabet holds Character objects.
     */
    private String FA_Name;
    private Vector Alphabet = new Vector();
    private Vector States = new Vector();
    private Vector Transitions = new Vector();

    public FA() {
        setName("FA_1");
    }

    public FA(String name) {
        setName(name);
    }

    // To set the alphabet
    public void setAlphabet(char[] alphabet) {
        // The old symbols are kept aside so transitions on removed symbols can be deleted, e.g.
        // old {a,b,c} and new {a,c} deletes every transition on 'b'.
        Vector v = (Vector) Alphabet.clone();
        Alphabet.removeAllElements();

        Alphabet = FAChecker.charArraytoVector(alphabet);

        v.removeAll(Alphabet);
        for (int i = 0; i < v.size(); i++) {
            Character c = (Character) v.elementAt(i);
            deleteAllTransitionWithInput(c);
        }
    }

    // To get the alphabet
    public char[] getAlphabet() {
        char[] get_alphabet = FAChecker.vectortoCharArray(
                Alphabet);
        // a leading epsilon is left out of the returned alphabet
        if (get_alphabet.length > 0 && get_alphabet[0] == FAChecker.epsilonChar()) {
            char[] mod_alphabet = new char[get_alphabet.length - 1];
            for (int i = 0; i < get_alphabet.length - 1; i++) {
                mod_alphabet[i] = get_alphabet[i + 1];
            }
            return mod_alphabet;
        }
        return get_alphabet;
    }

    public void setName(String name) {
        FA_Name = name;
    }

    public String getName() {
        return FA_Name;
    }

    /**
     * Counts existing transitions from source to destination in that direction, giving the index
     * for the next one; e.g. two from q0 to q1 make the next index 2. The reverse direction is
     * counted separately.
     */
    public int getNextIndex(State source, State destination) {
        int index = 0;
        if (getTransitionCount() == 0) {
            return index;
        }

        for (int i = 0; i < getTransitionCount(); i++) {
            Transition t = getTransitionAt(i);
            if ((t.getSource() == source) && (t.getDestination() == destination)) {
                index += 1;
            }
        }
        return index;
    }

    /**
     * Sets the beginning state of this finite automata.
     *
     * @param position an int which specifies the state to begin from
     * @return true if the beginning state was successfully set, otherwise false
     */
    public boolean setStartingState(int position) {
        if (!this.isValidStatePosition(position)) {
            return false;
        }

        // Swaps position and 0 through a spare slot at the end, e.g. [A,B,C] with position 2:
        // [A,B,C,A], [C,B,C,A], [C,B,A,A], [C,B,A]. Only those two states move.
        States.addElement(States.elementAt(0));
        States.setElementAt(States.elementAt(position), 0);
        States.setElementAt(States.elementAt(States.size() - 1), position);
        States.removeElementAt(States.size() - 1);

        return true;
    }

    /**
     * Sets the beginning state of this finite automata.
     *
     * @param state a State which specifies the state to begin from
     * @return true if the beginning state was successfully set, otherwise false
     */
    public boolean setStartingState(State state) {
        if (!States.contains(state)) {
            return false;
        }
        return this.setStartingState(States.indexOf(state));
    }

    public State getStartingState() {
        // Returns null when there are no states.
        return this.getStateAt(0);
    }

    /**
     * To get a particular state according to its position
     */
    public State getStateAt(int position) {
        if (!this.isValidStatePosition(position)) {
            return null;
        }
        return (State) States.elementAt(position);
    }

    // To get the no of states
    public int getStateCount() {
        return States.size();
    }

    // To get the index of the states
    public int getStateIndex(State state) {
        return States.indexOf(state);
    }

    // To get all the states in an array
    public State[] getStateList() {
        // An empty list gives null, not an empty array; callers must check for it.
        if (States.isEmpty()) {
            return null;
        }
        State[] statelist = new State[States.size()];
        States.copyInto(statelist);
        return statelist;
    }

    // To get an individual transition from the linear structure
    public Transition getTransition(State currState, char input) {
        for (int i = 0; i < this.getTransitionCount(); i++) {
            Transition t = getTransitionAt(i);
            // Sources compare by identity; the first match in list order is returned, or null if
            // none.
            if ((t.getSource() == currState) && (t.getInput() == input)) {
                return t;
            }
        }
        return null;
    }

    /**
     * get a particular transition from the position
     *
     * @param position the position to retrieve the transition from
     * @return the transition requested, or null if an invalid position is
     * passed in
     */
    public Transition getTransitionAt(int position) {
        if (!this.isValidTransitionPosition(position)) {
            return null;
        }
        return (Transition) Transitions.elementAt(position);
    }

    // to get the total no of transitions
    public int getTransitionCount() {
        return Transitions.size();
    }

    /**
     * get the original index of a transition
     *
     * @param transition the transition to find
     * @return will return the index if it exists, otherwise -1 is returned
     */
    public int getTransitionIndex(Transition transition) {
        return Transitions.indexOf(transition);
    }

    // to get the transitions in an array
    public Transition[] getTransitionList() {
        if (Transitions.isEmpty()) {
            return null;
        }
        Transition[] tlist = new Transition[Transitions.size()];
        Transitions.copyInto(tlist);
        return tlist;
    }

    /**
     * To check whether position is a valid state position in the vector
     * structure
     *
     * @param position
     * @return true if position is a valid int, false otherwise
     */
    public boolean isValidStatePosition(int position) {
        // On an empty list size - 1 is -1, so every position is rejected.
        if ((position < 0) || (position > States.size() - 1)) {
            return false;
        }
        return true;
    }

    public boolean isValidTransitionPosition(int position) {
        if ((position < 0) || (position > Transitions.size() - 1)) {
            return false;
        }
        return true;
    }

    /**
     * This method is used to add new state to the vector list
     *
     * @return true if the state was able to be added, otherwise returns false
     */
    public boolean addState(State state) {
        if ((States.contains(state)) || (state == null)) {
            return false;
        }

        States.addElement(state);
        return true;
    }

    /**
     * This method is used to add new transition to the vector list
     *
     * @return true if the transition was able to be added, otherwise returns
     * false
     */
    public boolean addTransition(Transition t) {
        if (Transitions.contains(t)) {
            return false;
        }

        // Source and destination must already be states and the input must be in the alphabet, so
        // add those first. A rejected transition gets no index.
        if ((t == null) || (States.contains(t.getSource()) == false) || (States.contains(t.getDestination()) == false) || (Alphabet.contains(new Character(t.getInput())) == false)) {
            return false;
        }

        // The index is taken from the transitions already present, before this one is appended.
        t.setIndex(getNextIndex(t.getSource(), t.getDestination()));

        Transitions.addElement(t);
        return true;
    }

    public void deleteAllTransitionWithInput(char input) {
        // Matches are collected first because deleting while scanning would shift later
        // transitions past the loop.
        Vector v = new Vector();

        //scan through all transitions, remove those with given input character
        for (int i = 0; i < this.getTransitionCount(); i++) {
            Transition t = getTransitionAt(i);
            if (t.getInput() == input) {
                v.addElement(t);
            }
        }
        for (int i = 0; i < v.size(); i++) {
            deleteTransition((Transition) v.elementAt(i));
        }
    }

    /**
     * This method is for use to remove a state from the collection of states
     * stored in the vector list
     *
     * @param position represents the state number to remove
     * @return true if delete succeeds, otherwise returns false. NOTE: a false
     * is failure is only returned if an invalid position is received
     */
    public boolean deleteState(int position) {
        if (!this.isValidStatePosition(position)) {
            return false;
        }
        State state = this.getStateAt(position);

        //remove all transitions involving this state
        for (int i = 0; i < Transitions.size(); i++) {
            if ((this.getTransitionAt(i).getSource() == state)
                    || (this.getTransitionAt(i).getDestination() == state)) {
                this.deleteTransition(this.getTransitionAt(i));
                // Stepping back rechecks slot i, which now holds the transition that followed the
                // removed one.
                i--;
            }
        }
        //remove state from states vector
        States.removeElementAt(position);
        return true;
    }

    public boolean deleteState(State state) {
        if (!States.contains(state)) {
            return false;
        }
        return this.deleteState(States.indexOf(state));
    }

    /**
     * This method is for use to remove a transition in the collection of
     * transitions stored in the vector list
     *
     */
    public boolean deleteTransition(int position) {
        if (!this.isValidTransitionPosition(position)) {
            return false;
        }
        Transition a = this.getTransitionAt(position);
        //update indexes of the other similar transitions
        for (int i = 0; i < this.getTransitionCount(); i++) {
            Transition t = this.getTransitionAt(i);
            if ((t.getSource() == a.getSource()) && (t.getDestination() == a.getDestination())) {
                if (t.getIndex() > a.getIndex()) {
                    t.setIndex(t.getIndex() - 1);
                }
            }
        }
        //now actually delete the transition
        Transitions.removeElementAt(position);
        return true;
    }

    public boolean deleteTransition(Transition transition) {
        // Lookup uses equals; the first equal transition is the one removed.
        if (!Transitions.contains(transition)) {
            return false;
        }
        return this.deleteTransition(Transitions.indexOf(transition));
    }
}
