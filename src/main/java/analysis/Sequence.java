/*
 * Holds one part: its header line as the name, and its joined text, which is null for error
 * entries.
 */
package analysis;

public class Sequence{
    private String sequence;
    private String name;
    public Sequence(String name, String sequence){
        this.sequence = sequence;
        this.name = name;
    }

    public String getName(){
        return name;
    }
    public String getSequence(){
        return sequence;
    }

    }
