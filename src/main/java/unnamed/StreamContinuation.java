/*
 * Holds the suspended state of owner.write. invokeSuspend records the resumed value in result,
 * sets the sign bit of label while keeping its low bits, then calls owner.write(null, this) again.
 */
package unnamed;

import java.io.FileOutputStream;

public final class StreamContinuation extends ContinuationBase {
    public final StreamOwner owner;

    public FileOutputStream outputStream;

    public int label;

    public FileOutputStream tempStream;

    public Object result;


public StreamContinuation(StreamOwner owner2,ContinuationBase completion){super(completion);this.owner = owner2;}


    @Override
    public final Object invokeSuspend(Object obj){result = obj;label |= Integer.MIN_VALUE;return owner.write(null,this);}
}
