/*
 * Turns incoming values into samples written to the collector's channel, by kind. Kind 0 wraps a
 * Float in a SingleSample, 1 puts a double[] in a WeatherSample, and any other kind puts a Float
 * in a WeatherSample's third argument, with -1.0 in unused number slots. Values are dropped once
 * the collector is closed; otherwise each write is followed by firing the LocationComponent's
 * update trigger.
 */
package unnamed;

public final class ValueHandler implements ValueConsumer {
    public final RadarCollector subject;

    public final int kind;


public ValueHandler(RadarCollector msg,int i2){
    this.kind = i2;this.subject = msg;}

    @Override
public final void accept(Object obj){
int i2=this.kind;
RadarCollector owner=this.subject;
switch(i2){
    // A null or non-Float value throws here, before the closed check.
    case 0:float floatValue=((Float)obj).floatValue();
    if(!owner.closed){FileWriterChannel buffered=owner.channel;
        SingleSample singleSample=new SingleSample(floatValue);
        buffered.write(owner.target,singleSample,null);
        ((LocationComponent)owner.componentRef.value).updateTrigger.fire();
}return;
    case 1: double[]value=(double[])obj;
    if(!owner.closed){FileWriterChannel buffered=owner.channel;
        WeatherSample r=new WeatherSample(null, -1.0, -1.0, -1.0, value);
        buffered.write(owner.target,r,null);
        ((LocationComponent)owner.componentRef.value).updateTrigger.fire();
}return;
    default: float floatValue2=((Float)obj).floatValue();
    if(!owner.closed){FileWriterChannel buffered2=owner.channel;
        WeatherSample r=new WeatherSample(null, -1.0, floatValue2, -1.0 ,null);buffered2.write(owner.target,r,null);
    ((LocationComponent)owner.componentRef.value).updateTrigger.fire();
}}}
}
