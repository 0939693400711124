/*
 * Reads a textual finite-automaton spec, keeps its non-blank lines, checks their fixed layout and
 * parses the name, type, alphabet, states and transitions into vectors. The constructor only
 * collects lines, and each getter or check re-runs the matching parse step, which clears and
 * refills its vector. parseStates must run before parseTransitions because transitions look states
 * up by name. isValidFile must pass before any other check, since the parsers index fixed line
 * positions. The type found by isFA is kept in a static field shared by every instance, and it
 * steers alphabet parsing and the duplicate-transition rule.
 */
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.Arrays;
import java.util.Vector;

public class FAParser 
{
	/**
	 * Used only by parseStates, to get the preferred size of the area in which new states are laid
	 * out, so it must be non-null before any state list is parsed.
	 */
	private Component 		container;
	private String			FAName		=	null;
	/**
	 * Non-blank lines with any trailing "//" part removed and both ends trimmed. Indexes 0 to 6
	 * are the header, the last two lines close the spec, and every line between them is one
	 * transition.
	 */
	private Vector			lines		=	new Vector();
	/**
	 * Alphabet symbols as Character objects, without duplicates, in the order met. For an e-NFA
	 * the epsilon symbol comes first.
	 */
	private Vector			alphabet	=	new Vector();
	private Vector			stateList	=	new Vector();
	private Vector			transitionList	=	new Vector();
	private int			lineCount	=	0;
	/**
	 * Static, so the latest isFA call on any parser sets the type that getFAType reports. It holds
	 * one of the literals "dfa", "nfa" or "enfa", and the == tests elsewhere compare against those
	 * same literals.
	 */
	private static String 		FA_Type		=	new String();

	public FAParser (LineNumberReader in, Component c)
	{
		container = c; String s;
		// getCurrentLine returns null at end of input or on a read error, which ends the loop.
		// Lines that are empty after trimming are dropped, so line indexes elsewhere count only
		// non-blank lines.
		while ((s = getCurrentLine(in)) != null)
			if ((s = s.trim()).length() >= 1)
			{	
				lines.addElement(s);
				lineCount++;	
			}	

	}

	public char[] getAlphabet ()
	{
		parseAlphabet(); 
			
		// The result of parseAlphabet is not checked here, so an invalid spec yields whatever
		// symbols were added before parsing stopped.
		return FAChecker.vectortoCharArray(alphabet);
	}
	
    	//_____________________ IS BACKSLASH CHARACTER _______________________
	////////////////////////////////////////////////////////////////////////
	public boolean isBackslashCharacter (char c)
	{

		// True only for the eleven characters that may follow a backslash: s, e, [, ], |, ;, :, {,
		// }, backslash and double quote.
		return ! ((( c != 's' ) && ( c != 'e' ) && ( c != ']' ) && ( c != '[' ) && ( c != '|' ) && ( c != ';' ) && ( c != ':' ) && ( c != '{' )  && ( c != '}' ) && ( c != '\\' ) && ( c != '"' )) ) ;
	}

	public String getFAName ()
	{
		parseFAName(); 

		return FAName;
	}
		
	public static String getFAType ()
	{
		return FA_Type;
	}
	
    	//_____________________ SET WORKSPACE-PANEL FA TYPE _____________________
	////////////////////////////////////////////////////////////////////////
	public static void setWSPsetFaType (String fType)
	{
	}

	public boolean isError ()
	{
		// isValidFile runs first and short-circuits, so isFA and the parsers never index lines of
		// a file that fails the layout check.
		if (isValidFile() && isFA() && isValidFA()) return false;
	
		return true;
	}

	public boolean isInputValid (char input)
	{
		// Reflects only the latest parseAlphabet run; before any run the alphabet is empty and
		// every symbol is rejected.
		return alphabet.contains(new Character(input));	
	}

	public String getMessage ()
	{
		String msg = new String();

		// The branches repeat the checks of isError, so the message names the first stage that
		// fails. In the FA stage every parser still runs, so all failing parts are listed
		// together.
		if (!isValidFile()) msg = "Invalid file.\n";

		else if (!isFA()) msg = "Invalid file. FA is not of type FA.\n";

		else if (!isValidFA())
		     {
			msg = "Error reading FA specifications.\n";	

			msg += parseFAName() ? "" : "* Invalid FA name (must be an "
							+"identifier).\n";
			msg += parseAlphabet() ? "" : "* Invalid input alphabet.\n";
			msg += parseStates() ? "" : "* Invalid state list.\n";
			msg += parseTransitions() ? "" : "* Invalid transition "
							+"function.\n";
			// The duplicate rule applies only to DFAs, where a state may have at most one
			// transition per symbol.
			msg += (FA_Type == "dfa" && duplicateTransitions()) ? "Duplicate transitions "
							 +"exist.\n" : "";
		     } 

		     else {
				char [] ia = FAChecker.vectortoCharArray (alphabet);
				// A copy without element 0, which for an e-NFA is the epsilon symbol that
				// parseAlphabet inserts first, so the listed alphabet shows only real input
				// symbols.
				char [] ia_temp = new char[ia.length - 1];				

				for (int i = 0; i < ia.length - 1; i++)
					ia_temp[i] = ia[i+1];	
				
				msg = "FA successfully imported.\n\n";
				msg += "FA Name: " + FAName + "\n";
				msg += "FA type: " + FA_Type + "\n";
				
				if (FA_Type != "enfa")
				{
					// Sorting orders symbols by char value; for example, an alphabet read as "cab"
					// is shown as "abc".
					Arrays.sort(ia);
					msg += "Input alphabet: " +String.valueOf(ia) +"\n";	
				}	

				else if (FA_Type == "enfa")
				{
					Arrays.sort(ia_temp);
					msg += "Input alphabet: " +String.valueOf(ia_temp) +"\n";	
				}

				msg += "States: \n";

				// Each state is listed with its accept flag, and each transition as δ(source,
				// input) = destination, both in list order.
				for (int i = 0; i < stateList.size(); i++)
				{
					State s = (State) stateList.elementAt(i);
					msg += " " + s.getName();
					msg += s.getAcceptFlag() ? " (accepting)\n": "\n";
				}	

				msg += "Transition function \u03B4: \n";

				for (int i = 0; i < transitionList.size(); i++)
				{
					Transition t = (Transition)
						transitionList.elementAt(i);
					msg += " \u03B4(" + t.getSource().getName();
					msg += ", " + t.getInput() + ") = ";	
					msg += t.getDestination().getName() + "\n";
				}

				msg += "\nThe states and transitions of the FA have\n";
				msg += " been automatically drawn on the workspace. You may\n";
				msg += "move them for the purpose of visual clarity.\n";
			}

		return msg;
	}	

	public boolean isOccupied (int x, int y)
	{
		/* Checks if the coordinates are occupied by another state.
 		** All states are treated as circles of radius 25 pixels.
		*/

		for (int i = 0; i < stateList.size(); i++)
		{
			State s = (State) stateList.elementAt(i);
			// Euclidean distance from each state's stored centre; a point exactly 25 pixels away
			// still counts as occupied.
			double d = Point.distance(s.getX(), s.getY(), x, y);
			if (d <= 25) return true;
		}

		return false;
	}

	
	public State [] getStateList()
    	{
        	parseStates();

        	// parseStates clears and rebuilds the list with new State objects and recomputes every
        	// position, so each call returns a freshly laid-out set.
        	return (State[]) stateList.toArray(new State[stateList.size()]);
    	}

    	public Transition [] getTransitionList()
    	{
        	// Transitions resolve names against the current state list, so parseStates must have
        	// run first (for example through getStateList); otherwise the first lookup fails and
        	// parsing stops there.
        	parseTransitions();

        	return (Transition[]) 
		    transitionList.toArray(new Transition[transitionList.size()]);
    	}

	public boolean duplicateTransitions ()
	{
		// Compares every ordered pair of distinct positions, which is O(n²). Two entries with
		// equal sources and the same input char count as a duplicate, whatever their destinations.
		for (int i = 0; i < transitionList.size(); i++)

			for (int j = 0; j < transitionList.size(); j++)

				if (i != j)
				{		
					Transition t1 = (Transition) 
						transitionList.elementAt(i);
					Transition t2 = (Transition)
						transitionList.elementAt(j);

					if (t1.getSource().equals(t2.getSource()))
						if (t1.getInput() == t2.getInput())
							return true;
				}
	
		return false;
	}

	private String getCurrentLine (LineNumberReader in)
	{
		try 	{
			String line = in.readLine();

			if (line != null && line.length() > 0) {
				// Everything from the first "//" on is dropped, so no spec line can carry those
				// two characters as data.
				int commentIndex = line.indexOf("//");
				if (commentIndex >= 0) {
					line = line.substring(0,commentIndex);
				}	
			line = line.trim();
			}

			return line;
		}	
		catch (IOException e) { return null; }
	}


	//__________________________ IS FA ____________________________
	////////////////////////////////////////////////////////////////////////
	//	If the FA is a DFA, NFA or e-NFA, the type is stored and the
    	//	function returns true. Otherwise the function returns false.
	private boolean isFA ()
	{
		// Matching starts at offset 5, just past "type ", and ignores case. For example, "type
		// eNFA;" fails the dfa and nfa tests but matches enfa.
		if (getLine(2).regionMatches(true, 5, "dfa", 0, 3)){
			FA_Type = "dfa";
			return true;
		}
		
		else if (getLine(2).regionMatches(true, 5, "nfa", 0, 3)){
			FA_Type = "nfa";
			return true;
		}
		
		else if (getLine(2).regionMatches(true, 5, "enfa", 0, 4)){
			FA_Type = "enfa";
			return true;
		}

		return false;	
	}

	private String getLine (int n)
	{
		return (String) lines.elementAt(n);
	}

	private State getState (String name)
	{
		// Returns the first state whose name is exactly equal, or null, which parseTransitions
		// treats as an error.
		for (int i = 0; i < stateList.size(); i++)
		{
			State s = (State) stateList.elementAt(i);
			if (s.getName().equals(name)) return s;
		}

		return null;
	}

	private boolean isValidFA ()
	{
		if (FA_Type == "dfa")
		{
			// The && chain stops at the first failing parser, and its order matters:
			// parseTransitions needs the states and the alphabet already parsed.
			if (
				parseFAName()
				&&
				parseAlphabet()
				&&
				parseStates()
				&&	
				parseTransitions()
				&&
				!duplicateTransitions())
				return true;
		}

		else if ((FA_Type == "nfa") || (FA_Type == "enfa"))
		{
			if (
				parseFAName()
				&&
				parseAlphabet()
				&&
				parseStates()
				&&
				parseTransitions())
				return true;
		}
	
		return false;
	}
			
	private boolean isValidFile()
	{
		// Expected layout by index: 0 FASPEC, 1 fa, 2 type, 3 input_alphabet with "[" at index 15,
		// 4 states, 5 transitions, 6 "{", then the transitions, then "}" and finally "fa_end;".
		// Taken together these tests need at least nine lines, and nine lines leave no transition
		// lines at all.
		if
		   (
			lineCount < 7
			||
			!getLine(0).startsWith("FASPEC")
			||		
			!getLine(1).startsWith("fa")	
			||
			!getLine(2).startsWith("type")
			||
			!getLine(3).startsWith("input_alphabet")
			||
		  	!getLine(4).startsWith("states")
			||
			!getLine(5).trim().equals("transitions")
			||
			!getLine(6).trim().equals("{")
			||
			!getLine(lineCount - 2).trim().equals("}")
			||	
			!getLine(lineCount - 1).trim().equals("fa_end;")
			||
			!getLine(3).startsWith("[", 15)
			||
			!getLine(3).endsWith("];")	
		   )
			 return false;

		// Every line except the header at index 0, "transitions", "{" and "}" must end in ";".
		// This includes each transition line and "fa_end;".
		for (int i = 1; i < lineCount ; i++)
		{
			if (i == 5 || i == 6 || i == lineCount - 2) continue;
			if (!getLine(i).endsWith(";")) return false;
		}

		return true;	
	}

	private boolean isValidLine (String s)
	{
		if (s.endsWith(";")) return true;
		else return false;
	}		

	private boolean parseAlphabet ()
	{
 		// Index 16 is just after the "[" required at index 15, and the last two characters are
 		// "];". For example, "input_alphabet [a-c];" gives spec "a-c".
 		String spec = getLine(3).substring(16,getLine(3).length() - 2); 
		alphabet.removeAllElements(); 

		for (int i = 0; i < spec.length(); i++)
		{
			// Epsilon is added once, before the first character, and only when the spec is not
			// empty.
			if (i == 0 && FA_Type == "enfa") {
				Character x = new Character(FAChecker.epsilonChar());
				alphabet.addElement(x);
			}
			char c = spec.charAt(i);
			Character x = new Character(c);

	    		// Ignore spaces
			
			if (c != ' ')

				// Hyphen
		
				if (c == '-')
				{
					// If at first or last position
					if (i == 0 || i == spec.length() - 1)
					{
						// A hyphen in first or last place has no range partner, so it is taken as
						// a literal '-'.
						if (!alphabet.contains(x))
							alphabet.addElement(x);
					}

					else {
						// Retrieve character on left of hyphen
						char s = ((Character) 
							alphabet.lastElement()).charValue();
						// Retrieve character on right of hyphen
						char e = (spec.charAt(i+1));	

						// Check if ASCII of left >= ASCII of right
						if (s >= e) return false;
						
						// Add range to alphabet
						for (char j = (char) (s+1); j <= e; j++)
						{
							// The range's left end is the last symbol already in the alphabet, and
							// the range runs up to the right end inclusive; i++ then skips the
							// right end. For example, with "a-c", 'a' is added at i=0, and here
							// 'b' and 'c' are added.
							x = new Character(j);
							if (!alphabet.contains(x))
								alphabet.addElement(x);
						}
						i++;
					}	
				}
			
				// Backslash
		
				else if (c == '\\')
				{
					// Retrieve character being escaped
					if (i == spec.length() - 1) return false;
					// The escaped character replaces c and i moves past it. "\s" stands for a
					// space, and the other escapes stand for themselves, including "\e", which
					// here gives a literal 'e'.
					c = spec.charAt(++i);

					if (!isBackslashCharacter(c)) return false;

					c = (c == 's')  ? ' ' : c;
					c = (c == ']')  ? ']' : c;
					c = (c == '[')  ? '[' : c;

					x = new Character(c);
	
					// Add it to the alphabet
	
					if (!alphabet.contains(x)) alphabet.addElement(x);
				}
	
				// Normal character
		
				else {
					if (!alphabet.contains(x))
					     alphabet.addElement(x);
				     }
		}

		return true;
	}

	
    //____________________ PARSE FA NAME _______________________________
	////////////////////////////////////////////////////////////////////////
	private boolean parseFAName ()
	{
		String s = getLine(1);

		if (s.length() < 4) return false;
		// Drops "fa " at the front and the trailing ";". For example, "fa M1;" gives "M1", which
		// must pass FAChecker.isIdentifier.
		s = s.substring(3, s.length() - 1); 

		if (!FAChecker.isIdentifier(s))	 return false;
		
		FAName = s;

		return true;
	}


    	//_____________________ PARSE STATES _____________________
	//////////////////////////////////////////////////////////////////
	private boolean parseStates ()
	{
		String	s		=	getLine(4); 
		if (s.length() < 8) return false;
		// Drops "states " and the trailing ";", then splits on commas; a leading '*' marks an
		// accepting state. For example, "states q0, *q1;" gives q0 and accepting q1.
		String  stateString	= 	s.substring(7,s.length()-1); 
		String [] list		=	stateString.split(",");
		boolean acceptFlag	=	false, stateSet = false;
		int x = 0, y = 100;

		stateList.removeAllElements(); 

		for (int i = 0; i < list.length ; i++)
		{
			s = list[i].trim(); 
			String name;
			
			if (s.startsWith("*")) 	{ 
							  acceptFlag = true;	
							  name = s.substring(1);
							}
			
			else 			{ 
							  acceptFlag = false;
							  name = s;
						}
	
			if (!FAChecker.isIdentifier(name)) return false;
			
			State state = new State(name, acceptFlag);
			
			if (!stateList.contains(state))
			stateList.addElement(state);

            		// Positions lie on a 100-pixel grid within the container's preferred size. x
            		// and y carry over from the previous state, so each state starts its search
            		// one cell after the last one placed.
            		Dimension  panelSize = container.getPreferredSize();
            		int panelWidth = panelSize.width;
            		int panelHeight = panelSize.height;
			
			stateSet = false;
                
			// Each pass moves right by 100 and wraps to x=100 on the next row once x passes
			// width-100. With width 500, states go at 100, 200, 300 and 400 on row 100, then wrap
			// to (100, 200). Once y reaches height-100, the state is put at the bottom-right cell,
			// which ends the loop even if that cell is taken.
			while (!stateSet)
                	{
				x += 100;

				if (x > (panelWidth - 100))
				{
					x = 100;
					y += 100;
				}
					
                    		if (y < (panelHeight - 100))
	                        {
        	                    // A cell is free only when no listed state lies within 25 pixels
        	                    // of it; a taken cell moves the search on to the next one.
        	                    if (!isOccupied(x, y))
                	            {
                        	        state.setCoordinates(x, y);
	                                stateSet = true;
                        	    }
	                        }
	
        	                else 
				{
                			state.setCoordinates(panelWidth - 100, panelHeight - 100);
                    			stateSet = true;
                		}
			}		
		
		}

		return true;
	}


	    //___________________ PARSE TRANSITIONS_____________________________
		//////////////////////////////////////////////////////////////////////
		private boolean parseTransitions ()
		{
			// Transition lines lie between "{" at index 6 and the closing "}" and "fa_end;". Nine
			// lines are fixed, so lineCount - 9 lines are parsed.
			String [] s = new String[lineCount - 2 - 7];	
			
			transitionList.removeAllElements();	
	
			for (int i = 0; i < s.length; i++)
			{
				s[i] = getLine(7+i).trim();
			
				// Retrieve source state
				if (s[i].indexOf(',') < 0) return false;
				// The format is "source, input : destination;". The source ends at the first
				// comma, the destination follows the last colon, and the input lies between them.
				// For example, "q0, a : q1;" gives q0, a and q1.
				String srcName = s[i].substring(0, 
						   s[i].indexOf(',')).trim();
	
				// Retrieve destination state

				String dstName = s[i].substring(s[i].lastIndexOf(':')+1, 
						   s[i].length() - 1).trim(); 

 				// Retrieve source and destination States
				State src = getState(srcName);
				// Both lookups use the states from the latest parseStates call.
				State dst = getState(dstName);
	
				// If either does not exist, return false 		
			
				if (src == null || dst == null) 
					return false;
	
				// Retrieve input symbol 	

				String input = s[i].substring(
				     s[i].indexOf(',')+1, s[i].lastIndexOf(':')).trim();
			
				// If no input symbol, return false
			
				if (input.length() < 1) return false;
	
				// If input symbol is a backslashed char
		
				if (input.length() == 2) {
					// A two-character symbol must be a backslash followed by one of the escape
					// characters. \s becomes a space and \e the epsilon symbol; the others stand
					// for themselves.
					if (input.charAt(0) != '\\' || !isBackslashCharacter(input.charAt(1))) {
						return false;
					}
					
					input = String.valueOf(input.charAt(1));
						
					if (input.equals("s")) {
						input = " ";
						transitionList.addElement(
							new Transition(src, dst, input.charAt(0), 0));
					}

					else if (input.equals("e")) {
						 // The alphabet check after this chain passes for epsilon only in an
						 // e-NFA, whose alphabet holds that symbol.
						 input = String.valueOf(FAChecker.epsilonChar());
						 transitionList.addElement(
						      new Transition(src, dst, input.charAt(0), 0));		 		 
					     }
						 
					else if (input.equals("[")) {
						 input = "[";
						  transitionList.addElement(
						     new Transition(src, dst, input.charAt(0), 0));
					     }
						 
					else if (input.equals("]")) {
						 input = "]";
						 transitionList.addElement(
						     new Transition(src, dst, input.charAt(0), 0));
					     }
						 
					else if (input.equals("{")) {
						 input = "{";
						 transitionList.addElement(
						     new Transition(src, dst, input.charAt(0), 0));
			  		     }
						 
					else if (input.equals("}")) {
						 input = "}";
						 transitionList.addElement(
						    new Transition(src, dst, input.charAt(0), 0));
					     }
						 
					else if (input.equals("\"")) {
						input = "\"";
						transitionList.addElement(
						    new Transition(src, dst, input.charAt(0), 0));
					     }
						 
					else if (input.equals("|")) {
						 input = "|";
						 transitionList.addElement(
						   new Transition(src, dst, input.charAt(0), 0));
				 	     }
						 
					else if (input.equals(":")) {
						 input = ":";
						 transitionList.addElement(
						   new Transition(src, dst, input.charAt(0), 0));
					     }
						 
					else if (input.equals(";")) {
						 input = ";";
						 transitionList.addElement(
						    new Transition(src, dst, input.charAt(0), 0));
					     }

					else if (input.equals("\\")) {
						 input = "\\";
						 transitionList.addElement(
						   new Transition(src, dst, input.charAt(0), 0));
					     }
					
					else {
						 input = String.valueOf(input.charAt(1));
						 transitionList.addElement(
						   new Transition(src, dst, input.charAt(0), 0));
					     }

					// Check if the escaped input symbol is in the alphabet
					if (!isInputValid(input.charAt(0))) return false;
				     }
		
				else 
				{
					 // Any other symbol longer than one character is rejected, and a single symbol
					 // must already be in the alphabet.
					 if (input.length() > 1)
						return false;
							
					// Check if the input symbol is in the alphabet
	
					if (!isInputValid(input.charAt(0))) return false;

					// Add transition to the transition list 

					transitionList.addElement(new Transition(src, dst, input.charAt(0), 0));
				}
			}
				
			return true;
		}
	}
