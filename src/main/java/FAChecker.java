import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * This class contains constants, static methods and classes that are necessary in
 * checking if input elements conform to certain specifications. Examples of these input
 * elements are state names and transition inputs. This class also contains static
 * methods and classes that are necessary to manage messages to users in JOptionPanes.
 * Warnings, error messages and informative messages are generated in this class.
 *
 */
public class FAChecker {

  /**
   * Return value of static methods indicating that the input passed successfully the checking
   * or that the user accepted the given option.
   */
  public static int OK = JOptionPane.OK_OPTION;

  /**
   * Return value of static methods indicating that the user cancelled the given option.
   */
  public static int CANCEL = JOptionPane.CANCEL_OPTION;

  /**
   * Static Array of Strings with size equal to 0.
   */
  public static String[] NO_ARGS = new String[]{};

  /**
   * 2D Array of String objects containing messages to display as error messages.
   * Each array item represents one error message.
   */
  private static final String[][] errorMsg={
    {
      "Invalid file. \nCannot open ",
      "Invalid file. \nCannot save to ",
      "Cannot import file.\n"
    },
    {
      "Invalid file. \nCannot export FA to ",
      "Invalid FA.\nFA is still incomplete.\n",
      "* State <S> is missing a transition on input <I>.",
      "* FA has no accepting state."
    },
    {
      "No FA available. \nCreate a Finite Automaton first.",
      "Invalid FA name.",
      "Invalid FA input alphabet.",
      "Invalid input string."
    },
    {
      "No state selected. \nSelect a state first.",
      "Invalid state name.",
      "State name is already in use by another state.",
      "Cannot delete starting state.\nChange starting state first before deleting this state."
    },
    {
      "No transition selected. \nSelect a transition first.",
      "Invalid transition input.",
      "A transition from this state on the given input already exists."
    },
    {"Exporting eNFA and FA not yet allowed."}
  };

  /**
   * Array of Strings containing informative messages.
   */
  private static final String[] infoMsg={
    "Graphical Finite Automata Editor\nDevelopers: \nAlex Rivera\nMorgan Blake\n\n" +
    "\n\nGraphical DFA Editor\nDevelopers: \n\nDana Whitfield\nRobin Hale\nCasey Moreno" +
    "\nJordan Pike\nTaylor Quinn\nRiley Stone",
    "FA successfully saved to ",
    "FA successfully exported to ",
    "Epsilon transitions can be added\nby inputting '\\e' or '\u00EB'"
  };

  /**
   * Array of Strings containing warning messages.
   */
  private static final String[] warningMsg={
    "Are you sure you want to create a new FA? \nCreating a new FA will discard all unsaved changes \nto the current FA.",
    "Are you sure you want to open another FA file? \nOpening a FA file will discard all unsaved changes \nto the current FA.",
    "Are you sure you want to delete this state? \nAll transitions to or from this state will also be deleted.",
    "Are you sure you want to delete this transition?",
    "Are you sure you want to change the input alphabet? \nAll transitions on inputs which were removed \nwill also be deleted.",
    "The FA has no non-accepting state. \nAre you sure this FA is complete?",
    "A FA still exists in the workspace panel. \nDo you want to save this FA to disk?",
    "Do you want to save the current FA before closing it?",
    "The FA has no accepting state. \nAre you sure this is complete?"
  };



  /**
   * Returns whether all states of an FA are accepting states or not. This function
   * is indirectly invoked from the <code>isFAComplete()</code> function, which is a
   * public static function.
   * @param parent Component which is the parent of the dialog box to be displayed.
   * @param fa FA object to which the test will be applied.
   * @return true if all states are accepting states;
   * false, otherwise
   */
  public static boolean isAllAcceptingStates(Component parent, FA fa){
    // An FA with no states counts as all accepting.
    State statelist[]=fa.getStateList();
    for(int i=0;i<statelist.length;i++){
      State state=statelist[i];
      if (state.getAcceptFlag()!=true){
        return false;
      }
    }
    return true;
  }

  /**
   * Returns whether there is at least one accepting state in the FA or not. This
   * function is indirectly invoked from the <code>isFAComplete()</code> function,
   * which is a public static function.
   * @param fa  FA object to which the test will be applied.
   * @return  true if an FA has at least one accepting state;
   * false, otherwise.
   */
  public static boolean acceptingStateExists(FA fa){
    // An FA with no states has no accepting state.
    State statelist[]=fa.getStateList();
    for(int i=0;i<statelist.length;i++){
      State state=statelist[i];
      if (state.getAcceptFlag()==true)
        return true;
    }
    return false;
  }

  public static boolean isBackslashCharacter(char c){
    // These characters are preceded by a backslash in the exported specification: space, brackets,
    // pipe, semicolon, colon, braces, backslash and double quote. Space is further written as \s.
    if ((c==' ') || (c==']') || (c=='[') || (c=='|') || (c==';') || (c==':') || (c=='{') || (c=='}') || (c=='\\') || (c=='\"'))
      return true;
    return false;
  }

  public static boolean isFAComplete(Component parent, final FA fa){

    // An empty string means every state has a transition on every alphabet character.
    String transcheckmsg = getIncompleteTransitions(fa);
    if (transcheckmsg.length() == 0) {
      // Warnings 106 (no non-accepting state) and 109 (no accepting state) let the user accept the
      // FA anyway. Any reply other than OK, including closing the dialog, returns false. With no
      // states at all, isAllAcceptingStates is true, so 106 is the one shown.
      if (isAllAcceptingStates(parent, fa) == true) {
        if (displayWarning(parent,106) == OK)
          return true;
        else
          return false;
      }
      if (acceptingStateExists(fa) == false) {
        if ((displayWarning(parent, 109) == OK))
          return true;
        else
          return false;
      }
      else
        return true;
    } else {
      // The list of missing transitions follows error 202's text.
      JOptionPane.showMessageDialog(
        parent,
        getErrorMsg(202,NO_ARGS)+transcheckmsg,
        "Error 202",
        JOptionPane.ERROR_MESSAGE
      );
      return false;
    }
  }

  public static boolean isEmptyFA(Component parent, FA fa, boolean showMsg){
    // A null FA counts as empty. When showMsg is set, error 301 asks the user to create one first.
    if(fa == null){
      if(showMsg == true){
        displayError(parent, 301);
      }
        return true;
      }
    return false;
  }



  public static void NotADFA(Component parent){
    // Shows fixed text rather than a message from getErrorMsg.
    JOptionPane.showMessageDialog(
        parent,
        "NFA and eNFA simulation not allowed\n",
        "Error 303",
        JOptionPane.ERROR_MESSAGE
      );
  }



  /**  This function returns the exact error message
  *   to be displayed in JOptionPane equivalent to the errorcode passed.<br><br>
  *   First digit represents the category of error.<br> Third digit represents the
  *   position of the message within that category.<br>
  *   The string returned by this function is supplied directly to the created JOptionPane.
  *
  *   @param errorCode code which represents the type of message to be retrieved
  *   @param args parameterized names and values to be appended to the message
  *   @return String message corresponding to the code passed
  */

  public static String getErrorMsg(int errorCode, String[] args){
    // The first digit picks the group and the third digit the message, both counted from 1; the
    // middle digit is not read. Example: 403 gives errorMsg[3][2], "State name is already in use
    // by another state." A code needs at least three digits, and a third digit of 0 or past the
    // group's size throws.
    String codeStr = Integer.toString(errorCode) ;
    int group = Integer.valueOf(codeStr.substring(0,1)).intValue() ;
    int item = Integer.valueOf(codeStr.substring(2,3)).intValue() ;
    String msg = errorMsg[group-1][item-1] ;

    // Only codes 101, 102 and 201 append args[0]. These need at least one argument, since passing
    // NO_ARGS throws ArrayIndexOutOfBoundsException. Other codes ignore args.
    if (errorCode == 101 || errorCode == 102 || errorCode == 201)
      msg += args[0] ;

    return msg ;
  }



  /**
   * Returns true if a passed String is an identifier; false, otherwise
   * Identifiers can consist only of alphanumerical characters and underscores.
   * @param s String representing an identifier
   * @return true if String is a valid identifier; false, otherwise
   */
  public static boolean isIdentifier(String s){

    if(s == null || s.length()==0)
      return false;

    // Character.isLetterOrDigit accepts any Unicode letter or digit, not just ASCII.
    for(int i=0;i<s.length();i++)
      if (!(Character.isLetterOrDigit(s.charAt(i)) || (s.charAt(i)=='_')))
        return false;

    return true;
  }



  /**
   * Returns a String containing descriptions of all incomplete transitions of
   * an FA.
   * @param fa FA to which the check will be applied
   * @return String containing the string representation of the rows in the transition
   * table with incomplete transitions.
   */
  public static String getIncompleteTransitions(FA fa) {
    State[] states= fa.getStateList();
    char[] alphabet=fa.getAlphabet();
    int count=0;
    String msg=new String();
    // At most nine missing transitions are listed. The tenth is replaced by a "[More missing
    // transitions...]" line, and later ones are only counted. transitionExists finds transitions
    // only when the workspace type is DFA.
    for (int i=0;i<states.length;i++)
      for(int j=0;j<alphabet.length;j++)
        if(!transitionExists(fa,states[i],alphabet[j])){
          count++;
          if(count<10){
            msg+="* A transition from state ";
            msg+=states[i].getName() ;
            msg+=" on input ";
            msg+=alphabet[j];
            msg+=" is missing.\n";
          }
          else if(count==10)
            msg+="[More missing transitions...]\n";
      }
    return msg;
  }



  /** This function returns the exact information message that will be displayed
   *  in JOptionPane equivalent to the code passed.<br><br>
   *  The code is the index of the message; codes 1 and 2 have the first argument appended.
   *  @param infoCode code which represents the type of message to be retrieved
   *  @param args parameterized names and values to be appended to the message
   *  @return String message corresponding to the code passed
   */
  public static String getInfoMsg(int infoCode, String[] args){
    // The code is a direct index into infoMsg, 0 to 3.
    String msg = infoMsg[infoCode] ;

    // Codes 1 and 2 require args[0].
    if (infoCode == 1 || infoCode == 2)
      msg += args[0] ;

    return msg ;
  }


  /**
   * Returns true if state name does not match with a name of a state in the passed FA <br>
   * Error is displayed if state name matches a state name in the FA.
   * @param parent component which will be the parent of the created JOptionPane dialog boxes
   * @param  fa  FA object to which check will be done.
   * @param  StateName  the string to be validated.
   * @param   state state the string represents a name of.
   * @return  true if state name is not used in the FA; false, otherwise.
   */
  public static boolean isStateNameAvailable(Component parent, FA fa, String StateName, State state) {
    for(int i = 0; i < fa.getStateCount();i++){
      // The comparison ignores case, so "Q0" clashes with "q0". The state's own index is skipped,
      // so keeping its current name passes.
      if(fa.getStateAt(i).getName().equalsIgnoreCase(StateName) && fa.getStateIndex(state)!= i) {
        displayError(parent,403);
        return false;
      }
    }
    return true;
  }



  /**
   * Returns a whether a state is selected from an FA or not.
   * An error is displayed if state is not selected.
   * @param parent component which will be the parent of the created JOptionPane dialog boxes
   * @param w WorkspacePanel from which state name is checked if selected or not
   * @return true if a state has been selected; false, otherwise.
   */
  public static boolean isStateSelected(Component parent, WorkSpacePanel w){
    if(w.getSelectedState() == null){
      displayError(parent,401);
      return false;
    }
    return true;
  }

  /**
   * Returns a whether a transition is selected from an FA or not. <br> Error is displayed if transition
   * is not selected.
   * @param w WorkspacePanel from which transition is checked if selected or not
   * @param parent component which will be the parent of the created JOptionPane dialog boxes
   * @return true if a transition has been selected; false, otherwise.
   */
  public static boolean isTransitionSelected(Component parent, WorkSpacePanel w){
    if(w.getSelectedTransition() == null){
      displayError(parent, 501);
      return false;
    }
    return true;
  }

  /**
   * Returns true if name string is not an empty string or not a null reference and if
   * name matches against identifier format; false, otherwise.
   * An error is displayed if name string is an empty string or a null reference or if name
   * does not match identifier format.
   * @param parent component which will be the parent of the created JOptionPane dialog boxes
   * @param name  the string to be validated against identifier format
   * @return true if name is an identifier; false, otherwise.
   */
  public static boolean isValidFAName(Component parent, String name){

    if((name==null) || (name.length()==0) || !isIdentifier(name)){
      displayError(parent,302);
      return false;
    }
    return true;
  }

  /**
   * Returns true if input matches input alphabet of FA. <br>
   * For eNFA and FA, "\e" and the epsilon character are also accepted. <br><br>
   * Error is displayed if the passed FA does not have the
   * character in its input alphabet.
   * @param parent component which will be the parent of the created JOptionPane dialog boxes
   * @param fa FA to which input is checked if it matches the input alphabet
   * @param input input to be validated against FA input alphabet
   * @return true if input is in FA input alphabet; false, otherwise.
   */
  public static boolean isValidInput(Component parent, FA fa, String input){

    // DFA and NFA need a single character of the alphabet; other types are checked below
    if ((!(WorkSpacePanel.isItDFA()) && !(WorkSpacePanel.isItNFA()))
        || (input.length() == 1 && charArraytoVector(fa.getAlphabet()).contains(new Character(input.charAt(0))))) {
      // Reached for eNFA and FA, for DFA or NFA inputs already in the alphabet, and when no type
      // is set. With no type set, the checks below are skipped and the input is accepted. For eNFA
      // and FA, any input that starts with \e passes.
      if(WorkSpacePanel.isIteNFA() || WorkSpacePanel.isItFA()){
      // if char entered is \e
       if (input.length() > 1 && input.charAt(0)=='\\' && input.charAt(1)=='e')
          return true;
      // if char entered is the epsilon character
       else if (input.length() > 0 && input.charAt(0)==epsilonChar())
        return true;
      //if input is not found in alphabet
      else if(!(input.length() == 1 && charArraytoVector(fa.getAlphabet()).contains(new Character(input.charAt(0))))){
        // A null parent suppresses the dialog, so that isValidInputString can show its own single
        // error 304.
        if(parent!=null)
          displayError(parent,502);
        return false;
      }
      }
      return true;
    }

    //if input is invalid
    if(parent!=null)
      displayError(parent,502);
    return false;

  }

  /**
   * Returns true if string passed is a valid FA input alphabet.<br>
   * This validation adds an epsilon to the alphabet if FA is either an eNFA or FA object.
   * An invalid input alphabet can either be an empty string, a null reference String
   * or one with format which does not conform to the specified format for creating FA input
   * alphabets.<br>
   * An error is also displayed if input alphabet is invalid.
   * @param parent component which will be the parent of the created JOptionPane dialog boxes
   * @param alphabet  alphabet string to be validated
   * @return true if alphabet is a valid input alphabet; false, otherwise.
   */
  public static boolean isValidInputAlphabet(Component parent, String alphabet){
    // expandAlphabetString returns null for characters outside the allowed range or for a
    // malformed range, so such alphabets fail here with error 303.
    if((alphabet==null) || (alphabet.length()==0) || (expandAlphabetString(alphabet)==null)){
      displayError(parent,303);
        return false;
    }
    return true;
  }

  /**
   * Returns true if an FA type is set and every character of the alphabet is printable
   * ASCII; an error is displayed otherwise.
   */
  public static boolean isValidInputAlphabetforAllTypes(Component parent, String alphabet){
    // Fails with error 303 when no FA type is set, before any character is looked at.
    if(!(WorkSpacePanel.isItDFA()) && !(WorkSpacePanel.isItNFA()) && !(WorkSpacePanel.isIteNFA()) &&
            !(WorkSpacePanel.isItFA())){
          displayError(parent,303);
          return false;

        }
        // Accepts only printable ASCII, 32 to 126, with no other code allowed.
        for(int i=0; i < alphabet.length(); i++){
          if ((alphabet.charAt(i) < 32) || (alphabet.charAt(i) > 126)){
            displayError(parent,303);
            return false;
          }
      }
    return true;
    }

  public static boolean isValidInputString(Component parent, FA fa, String input){
    // A null or empty string is accepted.
    if((input == null) || (input.length()==0)){
      return true;
   }
      for(int i = 0; i < input.length(); i++){
        // Passing a null parent keeps isValidInput silent, so only error 304 is shown, once.
        if (!(isValidInput(null, fa, String.valueOf(input.charAt(i))))){
           displayError(parent,304);
           return false;
    }
  }
  return true;
  }

  /**
   * Returns true if name string is not an empty string or null reference or empty character
   * (is not whitespace) and if name matches identifier format; false, otherwise.
   * An error is also displayed if the passed name string is invalid according to the
   * criteria stated above.
   * @param parent component which will be the parent of the created JOptionPane dialog boxes
   * @param name a String representing a statename
   * @return true if name string is a valid identifier; false, otherwise.
   */
  public static boolean isValidStateName(Component parent, String name){
    if((name==null) || (name.length()==0) || !isIdentifier(name)){
      displayError(parent,402);
      return false;
    }
    return true;
  }

  /**
   * Returns true if no transition from a given state exists for a given input on the passed FA.
   * An error will be displayed if the transition is invalid.
   * @param parent component which will be the parent of the created JOptionPane dialog boxes
   * @param fa FA object to which transition is to be added
   * @param source source state of transition
   * @param input input of transition
   * @return true if the transition to be added is valid; false, otherwise.
   */
  public static boolean isValidTransition(Component parent, FA fa, State source, char input){
    String[] args=new String[2];
    args[0]=source.getName();
    args[1]=String.valueOf(input);
    // Only an existing transition on the same source and input blocks this. Since transitionExists
    // finds one only for a DFA, any transition passes for other types.
    if (transitionExists(fa,source,input)){
      displayError(parent,503,args);
      return false;
    }
    return true;
  }



  /**  This function returns the exact warning message to be displayed in JOptionPane
   *   equivalent to the warning code passed.<br><br>
   *   Third digit represents the position of the message in the warning messages.<br>
   *   The string returned by this function is supplied directly to the created JOptionPane.
   *
   *      @param warningCode code which represents the type of message to be retrieved
   *      @param args not used
   *      @return String message corresponding to the code passed
   */

  public static String getWarningMsg(int warningCode, String[] args){
    String codeStr = Integer.toString(warningCode) ;
    // Only the third digit is read, counted from 1. So 106 gives warningMsg[5] (no non-accepting
    // state), and a third digit of 0 throws.
    int index = Integer.valueOf(codeStr.substring(2,3)).intValue() ;
    String msg = warningMsg[index-1] ;

    return msg ;
  }



  /**
   * Determines the type of Finite Automaton from its duplicate, epsilon and incomplete
   * transitions, asks the user to confirm it and sets the workspace FA type accordingly.
   * If the user declines, the type is set to FA.
   * @param fa FA object which will be tested
   * @return the response of the user to the confirmation dialog.
   */
  public static int checkTypeOfFA(FA fa){

    int case_combination = 0;
    int response = 0;
    String msg = new String();
    String title = "Finite Automaton Type";


    // Each finder contributes its own bit: incomplete 1, duplicate 2, epsilon 4. Example: a
    // duplicate plus an epsilon transition gives 6.
    case_combination += findDuplicateTransition(fa);
    case_combination += findEpsilonTransition(fa);
    case_combination += findIncompleteTransition(fa);
    // 0 means DFA. 1 to 3 (incomplete or duplicate, no epsilon) means NFA. 4 to 7 (any epsilon
    // transition) means eNFA. Declining the dialog sets the type to fa.
    switch(case_combination){
      case 0: msg = msg + "The finite automaton will be set as a DFA.";
              response = JOptionPane.showConfirmDialog(null, msg, title, JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);
              if(response == JOptionPane.YES_OPTION) WorkSpacePanel.setFaType("dfa");
              else WorkSpacePanel.setFaType("fa");
              break;
      case 1:
      case 2:
      case 3: msg = msg + "The finite automaton will be set as an NFA.";
              response = JOptionPane.showConfirmDialog(null, msg, title, JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);
              if(response == JOptionPane.YES_OPTION) WorkSpacePanel.setFaType("nfa");
              else WorkSpacePanel.setFaType("fa");
              break;
      case 4:
      case 5:
      case 6:
      case 7: msg = msg + "The finite automaton will be set as an eNFA.";
              response = JOptionPane.showConfirmDialog(null, msg, title, JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);
              if(response == JOptionPane.YES_OPTION) WorkSpacePanel.setFaType("enfa");
              else WorkSpacePanel.setFaType("fa");
              break;
    }


    // YES_OPTION, NO_OPTION or CLOSED_OPTION. Closing the dialog without answering also sets the
    // type to fa.
    return response;
  }




  /**
   * Returns an index value of 2 if there exists a duplicate transition in the current
   * instance of Finite Automaton. 0, otherwise.
   * @param fa FA object to be checked
   * @return An index of 2 if there exists a duplicate transition; 0, otherwise.
   */

  public static int findDuplicateTransition(FA fa){

    // Two transitions are duplicates when they share a source and an input, whatever their
    // destinations. Every ordered pair is compared, so the cost grows with the square of the
    // transition count.
    for(int i=0; i<fa.getTransitionCount(); i++){
      for(int j=0; j<fa.getTransitionCount(); j++){
        if(i!=j){
          Transition t1=fa.getTransitionAt(i);
          Transition t2= fa.getTransitionAt(j);
          if(t1.getSource().equals(t2.getSource())){
            if(t1.getInput() == t2.getInput())
              return 2;
          }
        }
      }
    }


    return 0;
  }



  /**
   * Returns an index value of 4 if there exists an epsilon transition in the current
   * instance of FA.
   * @param fa FA object to be checked
   * @return An index of 4 if there exists an epsilon transition; 0, otherwise.
   */

  public static int findEpsilonTransition(FA fa){

    for(int i=0; i<fa.getTransitionCount(); i++){
      Transition t=fa.getTransitionAt(i);
        if(t.getInput() == epsilonChar())
          return 4;
    }



    return 0;
  }



  /**
   * Returns an index value of 1 if there exists an incomplete transition in the current
   * instance of FA.
   * @param fa FA object to be checked
   * @return An index of 1 if there exists an incomplete transition; 0, otherwise.
   */

  public static int findIncompleteTransition(FA fa){

    // Uses findtransitionExists, so the result does not depend on the workspace type. Every
    // alphabet character is required from every state, including epsilon when the alphabet holds
    // it.
    State[] states= fa.getStateList();
    char[] alphabet=fa.getAlphabet();
    for (int i=0; i < states.length; i++){
     for(int j=0; j < alphabet.length; j++){
      if(!findtransitionExists(fa,states[i],alphabet[j]))
        return 1;
     }
    }

    return 0;
  }



  /**
   * Returns true if exporting of FA Specificaiton is successful; false, otherwise.
   * @param file File for which FA will be exported to
   * @param fa FA for which specification will be exported
   * @return true if exporting of FA Specification is Successful; false, otherwise.
   */
  public static boolean ExportFA(File file, FA fa) {

    State[] states=fa.getStateList();
    Transition []transitions=fa.getTransitionList();
    char[] temp_InputAlphabet=fa.getAlphabet();
    // Sized one smaller than the alphabet so a leading epsilon can be dropped. The alphabet must
    // hold at least one character, since an empty one gives a negative size and throws
    // NegativeArraySizeException.
    char[] my_ABC=new char[temp_InputAlphabet.length-1];
    String faName=fa.getName();
    String typeofFA=null;
    if(WorkSpacePanel.isItDFA())
      typeofFA="dfa";
    else if (WorkSpacePanel.isItNFA())
      typeofFA="nfa";
    else if (WorkSpacePanel.isIteNFA())
      typeofFA="enfa";
    else if (WorkSpacePanel.isItFA())
      typeofFA="fa";
    // Only index 0 is ever acted on. When the first character is epsilon, setAlphabet is called on
    // the FA passed in, so the caller's FA gets the shortened alphabet as well.
    for (int i=0;i< temp_InputAlphabet.length;i++){
      if(i==0 && temp_InputAlphabet[i]==epsilonChar()){
        for (int ctr=0; ctr< temp_InputAlphabet.length-1;ctr++)
          my_ABC[ctr]=temp_InputAlphabet[ctr+1];
          fa.setAlphabet(my_ABC);
          break;
    } // - artificial epsilon removed -
   }

    char[] InputAlphabet=fa.getAlphabet();

    // for range printing
    int rangectr=1;
    int beginrange=0;
    int endrange=0;
    int IActr=0;
    boolean dashforRangePrint=false;
    boolean possRangeFound=false;
    // for DASH (-) printing
    boolean dashfound=false;

    try{
      // open file for exporting
      FileOutputStream fout=new FileOutputStream(file);
      PrintStream myout = new PrintStream(fout);
      // print specifications onto the file stream
      myout.println("FASPEC");
      myout.println("fa "+ faName+";");
      myout.println("type "+ typeofFA+";");
      // The alphabet is sorted, then regrouped as letters and digits, then characters written as
      // they are, then characters that need a backslash (isBackslashCharacter). This keeps letter
      // and digit runs contiguous and ascending for the range compression below.
      myout.print("input_alphabet [");
      // print alphabet here - START
      // sort the IAlphabet
      Arrays.sort(InputAlphabet);
      // declare array length of 3 groups
      // digits and letters as 1st, characters without escaping as 2nd, escaped characters as 3rd
      int DigitLetterCtr=0;
      int NotReqdCtr=0;
      int ReqdCtr=0;
      // get array length of 3 groups
      for(int k=0;k<InputAlphabet.length;k++)
        if(Character.isLetterOrDigit(InputAlphabet[k]))
          DigitLetterCtr++;
        else
          if(!(isBackslashCharacter(InputAlphabet[k])))
            NotReqdCtr++;
        else
          ReqdCtr++;
      // create arrays for each of the 3 groups
      char[] DigitLetter=new char[DigitLetterCtr];
      char[] NotReqd=new char[NotReqdCtr];
      char[] Reqd=new char[ReqdCtr];
      // sorted input alphabet as basis for segregation into 3 groups
      DigitLetterCtr=0;
      NotReqdCtr=0;
      ReqdCtr=0;
      // This pass must test in the same order as the counting pass, so that each group fills its
      // array exactly.
      for (int k=0;k<InputAlphabet.length;k++){
        if(Character.isLetterOrDigit(InputAlphabet[k]))
          DigitLetter[DigitLetterCtr++]=InputAlphabet[k];
        else
          if(!(isBackslashCharacter(InputAlphabet[k])) && InputAlphabet[k]!=epsilonChar())
            NotReqd[NotReqdCtr++]=InputAlphabet[k];
          else
            Reqd[ReqdCtr++]=InputAlphabet[k];
      }
      // sort arrays
      Arrays.sort(DigitLetter);
      Arrays.sort(NotReqd);
      Arrays.sort(Reqd);
      // restore groups into input alphabet array
      for(int k=0; k < DigitLetter.length; k++)
        InputAlphabet[IActr++]=DigitLetter[k];
      for(int k=0; k< NotReqd.length; k++)
        InputAlphabet[IActr++]=NotReqd[k];
      for(int k=0;k< Reqd.length;k++)
        InputAlphabet[IActr++]=Reqd[k];
      // unGROUP! input alphabet to print it on file stream
      for(int k=0;k < InputAlphabet.length;k++){
        // Range compression: a,b,c,d,x is written as "a-dx". The first character of a run is
        // printed on entry, one dash is printed when the run reaches three characters, and the
        // last character is printed when the next one breaks the run. A run of two, such as a,b,
        // is written as "ab".
        if(!(Character.isLetterOrDigit(InputAlphabet[k]))){
        // dash found is deferred printing
        if(InputAlphabet[k]=='-')
          dashfound=true;
        // print the next invalidABC with or without escaping
        else{
          // if character is SPACE, print slash + s
          if(InputAlphabet[k]==' ')
            myout.print("\\"+"s");
          else if (InputAlphabet[k]==epsilonChar()){
            // print empty string for artificial epsilon
            myout.print("");
          }
         else if (isBackslashCharacter(InputAlphabet[k])){
            // need escaping for other control characters
            myout.print("\\"+InputAlphabet[k]);
         }
        else
          // a printable character that does not require escaping
          myout.print(InputAlphabet[k]);
        }
        // counter and possRange flag reset
        rangectr=1;
        // Any character other than a letter or digit closes an open run, so the next letter or
        // digit starts a new one.
        possRangeFound=false;
      }
      else {
          // if the character is the last element in input alphabet
         if(k==InputAlphabet.length-1)
            myout.print(InputAlphabet[k]);
          // if the character is not the last element in input alphabet
         else{
            // if the next character follows this one
            if(InputAlphabet[k]==InputAlphabet[k+1]-1){
            // if possible range found, record beginning of possible range
               if(possRangeFound==false){
            // insure that we always print the beginning character
               possRangeFound=true;
               beginrange=k;
               myout.print(InputAlphabet[k]);
          }
          // increase the counter for range size as long as next == NOT NEXT + 1
          rangectr++;
          endrange=k+1;
          // this next code actually prints the DASH and beginning of a range prior to the 2nd element
          if(rangectr>=3 && dashforRangePrint==false){
            // this flag allows only 1 occurrence of -, the rest of the non-consecutive are skipped
            // which essentially prints any range of 3 or more as a range
            dashforRangePrint=true;
            // Printed at most once per run, at its third character. The run's last character is
            // printed later by the branch that ends the run.
            myout.print("-");
          }
       } // element by itself or NOT within a range of 2 or more
          else{
          // print all the next charactes except the CONSECUTIVES
          dashforRangePrint=false;
          // by default, the detected range will cease, because this is an element by itself
          possRangeFound=false;
          // this counter for range size is reset because this is an element by itself or the end of a range
          rangectr=1;
          // this only prints any element NOT WITHIN 2 or more element range:DEFAULT
          myout.print(InputAlphabet[k]);
      }
    }
  }
  }
    // dash next to RHS character
    if(dashfound)
        myout.print("-");
    // A literal dash is held back and written just before the closing bracket. This matches
    // expandAlphabetString, which treats any character in the last position as literal rather than
    // as a range.
    myout.println("];");
    // The starting state is written first. Each accepting state is prefixed with '*', e.g. *q0.
    myout.print("states ");
    //find and print start state
    boolean tempFlag=false;
    for(int i=0;i<fa.getStateCount();i++){
      String tempName=states[i].getName();
      if(tempName.equals(fa.getStartingState().getName())){
        tempFlag=fa.getStartingState().getAcceptFlag();
        if (tempFlag)
          myout.print("*");
        myout.print(tempName);
        if(fa.getStateCount()>1 && (i!=fa.getStateCount()-1))
          myout.print(",");
        break;
      }
    }
    //end output of start state
    for (int i=0;i<fa.getStateCount();i++) {
      String tempName=states[i].getName();
      tempFlag=states[i].getAcceptFlag();
      // Skips the starting state, which was already written above.
      if(tempName!=fa.getStartingState().getName()){
        if(tempFlag){
          myout.print("*");
        }
        myout.print(tempName);
        if(i<fa.getStateCount()-1){
          myout.print(",");
        }
      }
    }
    //end printing of states
    myout.println(";");
    myout.println("transitions");
    // print starting bracket
    myout.println("{");
    //print transitions
    for(int i=0;i<fa.getTransitionCount();i++){
      // Example: source q0, input space, destination q1 gives "\tq0,\s : q1;". The backslash comes
      // from isBackslashCharacter and the s replaces the space. An epsilon input is written as \e
      // and ';' as \;.
      String source=transitions[i].getSource().getName();
      String dest=transitions[i].getDestination().getName();
      char input=transitions[i].getInput();
      myout.print("\t"+source+',');
      if(isBackslashCharacter(input))
        myout.print("\\");
      if (input == ' ')
        myout.print("s");
      else if (input ==epsilonChar())
        myout.print("\\e");
      else
        myout.print(input);
     myout.println(" : "+dest+";");
    }
    myout.println("}");
    myout.println("fa_end;");
    myout.close();
    return true;
  }

    catch(IOException e){
      // PrintStream reports write errors through checkError instead of throwing, so this catch is
      // reached when the file cannot be opened.
      return false;
    }


  }




  /**
   * Returns true if at least one accepting state exists in the FA; false, otherwise.
   * @param fa FA object to be checked
   * @return true if at least one accepting state exists in the FA; false, otherwise.
   */ public static boolean doesAcceptingStateExist(FA fa){

  State [] states = fa.getStateList();

  for(int i = 0; i < states.length; i++){

    if(states[i].getAcceptFlag()) return true;
  }
    return false;
  }

  /**
   * Returns true if a transition from a given state on a given input exists on the passed FA.
   * The check is only done for a DFA; false is returned for other FA types.
   * @param fa FA object to be checked
   * @param source source state of transition
   * @param input input of transition
   * @return true if the transition exists; false, otherwise.
   */
  public static boolean transitionExists(FA fa, State source, char input){
    // Lookup happens only for a DFA; for any other type every pair reports false. Null entries are
    // skipped, and the source is matched by reference.
    if (WorkSpacePanel.isItDFA()){
      for(int i=0;i<fa.getTransitionCount();i++){
        Transition transition=fa.getTransitionAt(i);
        if (transition==null)
          continue;
        if (source==transition.getSource() && input==transition.getInput())
            return true;
      }
    }
    return false;
  }

  /**
   * Returns true if a transition from a given state on a given input exists on the passed FA,
   * regardless of the FA type.
   * @param fa FA object to be checked
   * @param source source state of transition
   * @param input input of transition
   * @return true if the transition exists; false, otherwise.
   */
  public static boolean findtransitionExists(FA fa, State source, char input){
    // Same match as transitionExists (source by reference, equal input), but for every FA type.
    for(int i=0;i<fa.getTransitionCount();i++){
      Transition transition=fa.getTransitionAt(i);
      if (transition==null)
          continue;
      if (source == transition.getSource()){
        if(input==transition.getInput())
          return true;
      }
    }
    return false;
  }


  /**
   * Returns the epsilon character.
   * @return char value of epsilon
   */
  public static char epsilonChar(){
    // isValidInput accepts this character, expandAlphabetString puts it first in eNFA and FA
    // alphabets, and ExportFA writes it as \e.
    return '\u00EB';
  }

  /**
   * Returns one or more alphabet characters represented by an identifier string.
   * A null reference will be returned if the representation is invalid. Invalid
   * representations are those that have alphabet representation in terms of different
   * type of alphabet (eg mixing lowercase and uppercase) or in those cases where the
   * lowest bound of alphabet range is greater or equal to the upperbound in range
   * representation.
   * @param alphastring identifier string representing alphabet
   * @return character array of alphabet represented by the identifier string
   * passed
   */
  public static char[] expandAlphabetString(String alphastring){
    // With eNFA or FA type, the epsilon character is put first, ahead of every other character,
    // and only when the string is non-empty.
    Vector v=new Vector();
    for (int i=0;i<alphastring.length();i++){
      Character c=new Character(alphastring.charAt(i));
      // eNFA and FA alphabets start with epsilon
      if ((WorkSpacePanel.isIteNFA())||(WorkSpacePanel.isItFA())){
        if (i==0)
          v.addElement(new Character(epsilonChar()));
      }
      // Characters must be printable ASCII (32 to 126); 137 is also let through.
      if (((c.charValue()<32) || c.charValue()>126)	&& (c.charValue()!=137))
        return null;
      // Characters already collected are skipped, so repeats collapse to one entry.
      if (!(v.contains(c))){
        // A dash at position 0 is taken literally. Since && binds tighter than ||, any character
        // at the last position is also added literally, including a trailing dash.
        if ((c.charValue()=='-') && (i==0) || (i == (alphastring.length()-1)))
          v.addElement(new Character(c));
        else if (c.charValue()=='-'){
          char start=alphastring.charAt(i-1);
          char end=alphastring.charAt(i+1);
          // reversed lower & upper bounds will return null
          if (start>=end)
            return null;
          // Both ends must lie within one of 0-9, A-Z or a-z. So "0-9" and "a-z" pass, but "A-z"
          // returns null.
          if ((start<48 || end>57 ) && (start <65 || end > 90) && (start<97 || end>122))
            return null;
          for (char j=(char)(start+1);j<=end-1;j++)
            v.addElement(new Character(j));
        }else
          v.addElement(new Character(c));
      }
    }
    return vectortoCharArray(v);
  }

  /**
   * Returns a converted Vector instance into a character array<br>
   * This is used only for converting a Vector of Character objects.
   * @param v vector to be converted to character array
   * @return converted character array of input vector
   */
  public static char[] vectortoCharArray(Vector v){
    char []c=new char[v.size()];
    // Every element must be a Character, or the cast throws ClassCastException.
    for (int i=0;i<v.size();i++)
      c[i]=((Character)v.elementAt(i)).charValue();
    return c;
  }

  public static Vector charArraytoVector(char[] c){
    Vector v=new Vector();
    for(int i=0; i < c.length; i++)
      v.addElement(new Character(c[i]));
    return v;
  }

  public static String compareAlphabet(char[] oldIA, char[] newIA){

    Vector oldV = charArraytoVector(oldIA);
    Vector newV = charArraytoVector(newIA);
    // Leaves the characters that are in the old alphabet but not in the new one. removeAll drops
    // every occurrence.
    oldV.removeAll(newV);
    char[] c = vectortoCharArray(oldV);
    String s = new String();
    for(int i=0; i < c.length ; i ++){
      // Escapes come out doubled: ';' becomes two backslashes followed by ';'.
      if(isBackslashCharacter(c[i]))
        s += "\\\\";
      if( c[i] == ' ')
        s += "\\\\s";
      else
        s += String.valueOf( c[i] );
   }
   return s;
  }


  /** Displays an error dialog based on the passed parameters
    *   @param parent  component which will be the parent of the error dialog
    *   @param code code to be supplied to getErrorMsg() method
    */
public static void displayError(Component parent, int code){
  displayError(parent,code,NO_ARGS);
}
/** Displays an error dialog based on the passed parameters.<br>
    *   @param parent  component which will be the parent of the error dialog
    *   @param code code to be supplied to getErrorMsg() method
    *   @param args arguments to be supplied to getErrorMsg() method. void if none available
    */
  public static void displayError(Component parent, int code, String[] args){
  // The dialog title carries the numeric code, e.g. "Error 403".
  JOptionPane.showMessageDialog(
    parent,
    getErrorMsg(code, args),
    "Error "+String.valueOf(code),
    JOptionPane.ERROR_MESSAGE
  );
}

  /** Displays an informative message dialog based on the passed parameters.<br>
    *   @param parent  component which will be the parent of the info dialog to be created
    *   @param code  code to be supplied to getInfoMsg() method
    */
public static void displayInfo(Component parent, int code){
  displayInfo(parent,code,NO_ARGS);
}

  /** Displays an informative message dialog based on the passed parameters
    *   @param parent  component which will be the parent of the info dialog to be created
    *   @param code  code to be supplied to getInfoMsg() method
    *   @param args arguments to be supplied to getInfoMsg() method. void if none available
    */
  public static void displayInfo(Component parent, int code, String[] args){
    JOptionPane.showMessageDialog(
      parent,
      getInfoMsg(code, args)
    );
  }

  public static int displayWarning(Component parent, int code){
    return displayWarning(parent,code,NO_ARGS);
  }

  /** Displays a warning dialog based on the passed parameters
    *   @param parent  component which will be the parent of the warning dialog to be created
    *   @param code code to be supplied to getWarningMsg() method
    *   @param args arguments to be supplied to getWarningMsg() method. void if none available
    */

  public static int displayWarning(Component parent, int code, String[] args){
    // Returns OK_OPTION, CANCEL_OPTION, or CLOSED_OPTION when the dialog is closed without a
    // choice.
    return JOptionPane.showConfirmDialog(
      parent,
      getWarningMsg(code,args),
      "Warning "+String.valueOf(code),
      JOptionPane.OK_CANCEL_OPTION,
      JOptionPane.WARNING_MESSAGE
    );
  }

}
