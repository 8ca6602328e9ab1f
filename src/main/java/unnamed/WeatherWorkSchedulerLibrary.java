// Out of the build: the WeatherWorkScheduler parts that only serve library internals, moved here
// verbatim: kotlinx.serialization's AbstractEncoder (not a dependency; the class's Encoder and
// CompositeEncoder roles and their abstract writer hooks), and statics for coroutine contexts, grpc,
// OkHttp headers, ad services topics, serializer lookup, futures over work-runtime's internal
// SerialExecutor and an InMobi AdError. No app code calls them. WeatherWorkScheduler keeps the
// scheduling methods and stackTraceToString that the app calls.
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.SerialExecutor;

import com.google.android.gms.ads.AdError;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds static helpers beside an encoder whose primitive encode methods all end in
 * throwUnsupported. Each element method null-checks its descriptor, passes it with the index to
 * encodeField, then calls the matching primitive method. A call such as encodeIntElement therefore
 * ends in SerializationException unless encodeInt is overridden.
 */
final class WeatherWorkSchedulerLibrary /* was part of WeatherWorkScheduler (abstract) implements Encoder,CompositeEncoder */ {

    /**
     * One shared instance labelled NO_OWNER, so callers can compare against this field rather than
     * build their own marker.
     */
    public static final SentinelValue noOwner=new SentinelValue("NO_OWNER");

    /**
     * Attaches exception to cause as a suppressed throwable. On a known API level below 19 it goes
     * through the reflective method; otherwise it calls addSuppressed directly. A failure inside,
     * including the null checks, leaves through WeatherWorkScheduler.rethrow.
     */
    public static void addSuppressedSafely(Throwable cause,Throwable exception){try{
            // getClass() on a null argument throws NullPointerException; the catch below passes
            // that on through rethrow.
            cause.getClass();
            exception.getClass();
            // Throwable.addSuppressed rejects self-suppression with IllegalArgumentException, so
            // the same object on both sides is skipped.
            if(cause!=exception){
                Integer apiLevel=ApiLevel.value;
                // A null ApiLevel.value counts as a recent platform and takes the direct
                // addSuppressed branch.
                if(apiLevel!=null&&apiLevel.intValue()<19){
                    Method method=SuppressedMethods.addSuppressedMethod;
                    // With no reflective method found on an old platform, nothing is attached and
                    // the call returns quietly.
                    if(method!=null){
                        // Method.invoke wraps anything the target throws in
                        // InvocationTargetException, and it is rethrown in that wrapped form.
                        method.invoke(cause,exception);
                        return;
                    }
                }else{
                    cause.addSuppressed(exception);
                }
            }
        }catch(Throwable throwable){
            // rethrow throws the caught throwable itself; the throw keyword here only lets the
            // compiler see that the block ends.
            throw WeatherWorkScheduler.rethrow(throwable);
        }}

    /**
     * Each call returns a new instance built with false; no state is shared between calls.
     */
    public static StatelessState createStatelessState(){
        return new StatelessState(false);
    }

    public static final NamedKey resolutionDelayedKey=new NamedKey("io.grpc.ClientStreamTracer.NAME_RESOLUTION_DELAYED",0);

    /**
     * A single element acts as a one-entry context. It returns itself when its own key equals
     * coroutineKey, and null for any other key.
     */
    public static CoroutineElement getElement(CoroutineElement coroutineElement,CoroutineKey coroutineKey){
        // Only the key is null-checked; a null element fails later at getKey().
        coroutineKey.getClass();
        if(Intrinsics.areEqual(coroutineElement.getKey(),coroutineKey)){
            return coroutineElement;
        }
        return null;
    }

    /**
     * Removing the element's own key leaves EmptyCoroutineContext. Removing any other key returns
     * the element unchanged.
     */
    public static CoroutineContextElement minusKey(CoroutineElement coroutineElement,CoroutineKey coroutineKey){
        coroutineKey.getClass();
        return Intrinsics.areEqual(coroutineElement.getKey(),coroutineKey)?EmptyCoroutineContext.INSTANCE:coroutineElement;
    }

    /**
     * Returns at once for non-null settings; only a null value hands obj to Intrinsics.throwJavaNpe.
     */
    public static void requireNonNull(Object settings,String obj){if(settings!=null){return;}
        Intrinsics.throwJavaNpe(obj);
    }

    // Hop-by-hop headers are not end-to-end
    public static boolean isEndToEndHeader(String s){
        // Matching ignores case. For example, "content-type" gives true and "transfer-encoding"
        // gives false.
        return !"Connection".equalsIgnoreCase(s)&&
                !"Keep-Alive".equalsIgnoreCase(s)&&
                !"Proxy-Authenticate".equalsIgnoreCase(s)&&
                !"Proxy-Authorization".equalsIgnoreCase(s)&&
                !"TE".equalsIgnoreCase(s)&&
                !"Trailers".equalsIgnoreCase(s)&&
                !"Transfer-Encoding".equalsIgnoreCase(s)&&
                !"Upgrade".equalsIgnoreCase(s);
    }

    /**
     * Adding EmptyCoroutineContext returns this element as it is. Any other context is folded,
     * starting from this element, with FoldOperation kind 1, and the result is cast to a context.
     */
    public static CoroutineContextElement plusElement(CoroutineElement coroutineElement,CoroutineContextElement coroutineContextElement){
        coroutineContextElement.getClass();
        return coroutineContextElement==EmptyCoroutineContext.INSTANCE?coroutineElement:(CoroutineContextElement)coroutineContextElement.fold(coroutineElement,new FoldOperation(1));}

    /**
     * Looks the serializer up with the third argument true. A null result is reported through
     * throwSerializerNotFound with the KClass of the type.
     */
    public static final KSerializer typeSerializerOrThrow(JobKey fapiKt,KType fontTypefaceHelper){
        fapiKt.getClass();
        fontTypefaceHelper.getClass();
        KSerializer kSerializer=SerializerLookup.serializerForType(fapiKt,fontTypefaceHelper,true);
        if(kSerializer==null){FontTypefaceHelper.throwSerializerNotFound(FontTypefaceHelper.toKClass(fontTypefaceHelper));
            // If throwSerializerNotFound returns, throw null raises NullPointerException, so a
            // null serializer is never returned.
            throw null;}
        return kSerializer;}

    /**
     * Always starts with CoroutineStart.DEFAULT and wraps the work as ResolverCallback kind 9.
     * Only resources is null-checked; context is passed on as given.
     */
    public static ListenableFuture launchFuture(CoroutineContextElement resources,CoroutineInvoker context){
        CoroutineStart start=CoroutineStart.DEFAULT;
        resources.getClass();
        start.getClass();
        return FutureResolver.getFuture(new ResolverCallback(resources,start,context,9));
    }

    /**
     * Picks how to reach the ad services topics API from the platform and extension versions.
     * Nothing happens when neither version qualifies.
     */
    public static final void checkAdServices(Context context){
        context.getClass();
        int version=Build.VERSION.SDK_INT;
        ExtensionVersion ext=ExtensionVersion.INSTANCE;
        // The extension version is read only on API 33 or higher; lower levels count as 0.
        int extVersion=(version>=33?ext.getVersion():0);
        // The three tests together accept any extension version of 4 or more. That path requires
        // the system service to be present (getClass() throws on null) and then calls
        // TopicsManagerFactory.create().
        if(extVersion>=11||(version>=33?ext.getVersion():0)>=5||(version>=33?ext.getVersion():0)==4){context.getSystemService(ImageLoader.class).getClass();
            TopicsManagerFactory.create();
            return;}
        TopicsVersion topics=TopicsVersion.INSTANCE;
        // The topics version is consulted only on API 31 and 32; every other level gives 0, so
        // neither branch below runs.
        int topicsVersion=(version==31||version==32)?topics.getVersion():0;
        if(topicsVersion>=11){TopicsInvoker invoker=new TopicsInvoker(context,1);try{
                // A normal return from invoke reaches throw null, whose NullPointerException is
                // not caught here. Only NoClassDefFoundError, raised when the adservices classes
                // are absent, is logged and swallowed.
                invoker.invoke(context);
                throw null;
            }catch( NoClassDefFoundError e){
                Log.d("TopicsManager","Unable to find adservices code, check manifest for uses-library tag, versionS="+
                        ((Build.VERSION.SDK_INT==31||Build.VERSION.SDK_INT==32)?topics.getVersion():0));
                return;}

        }else if((version==31||version==32?topics.getVersion():0)>=9){
            TopicsInvoker invoker=new TopicsInvoker(context,2);
            try{invoker.invoke(context);
                throw null;
            }catch( NoClassDefFoundError e){Log.d("TopicsManager","Unable to find adservices code, check manifest for uses-library tag, versionS=" +
                        ((Build.VERSION.SDK_INT==31||Build.VERSION.SDK_INT==32)?topics.getVersion():0));}}}


    /**
     * Tries ImageLoader.findSerializer first and falls back to the BuiltinSerializers map, which
     * can yield null for a class found in neither.
     */
    public static final KSerializer builtinSerializer(KClass kclass){
        kclass.getClass();
        KSerializer kSerializer=ImageLoader.findSerializer(kclass);
        if(kSerializer==null){
            return (KSerializer) BuiltinSerializers.map.get(kclass);}
        return kSerializer;}


    /**
     * Chooses a serializer for a generic container from the serializers of its type arguments,
     * given in order in serializer. Example: HashMap with [keySer, valueSer] gives
     * MapSerializer(keySer, valueSer, 0), while Map or LinkedHashMap gives kind 1. A list shorter
     * than the type needs fails at get with IndexOutOfBoundsException.
     */
    public static final KSerializer createSerializer(KClass kclass,ArrayList serializer,ResultSupplier resultSupplier){
        kclass.getClass();
        KSerializer kSerializer;
        // Collection, List and ArrayList all share SimpleSerializer kind 0, set just below at the
        // else.
        if(!kclass.equals(Reflection.createKotlinClass(Collection.class))&&!kclass.equals(Reflection.createKotlinClass(List.class))
                &&!kclass.equals(Reflection.createKotlinClass(List.class))
                &&!kclass.equals(Reflection.createKotlinClass(ArrayList.class))){
            // HashSet takes kind 1, while Set and LinkedHashSet take kind 2.
            if(kclass.equals(Reflection.createKotlinClass(HashSet.class))){
                kSerializer=new SimpleSerializer((KSerializer)serializer.get(0),1);
            }else if(!kclass.equals(Reflection.createKotlinClass(Set.class))&&!kclass.equals(Reflection.createKotlinClass(Set.class))
                    &&!kclass.equals(Reflection.createKotlinClass(LinkedHashSet.class))){
                if(kclass.equals(Reflection.createKotlinClass(HashMap.class))){
                    kSerializer=new MapSerializer(
                            (KSerializer)serializer.get(0),(KSerializer)serializer.get(1),0);
                }else if(!kclass.equals(Reflection.createKotlinClass(Map.class))&&!kclass.equals(Reflection.createKotlinClass(Map.class))
                        &&!kclass.equals(Reflection.createKotlinClass(LinkedHashMap.class))){
                    // Map.Entry and IconNamePair both become PairSerializer, told apart by the
                    // last argument, 0 or 1.
                    if(kclass.equals(Reflection.createKotlinClass(Map.Entry.class))){
                        KSerializer kSerializer1=(KSerializer)serializer.get(0);
                        KSerializer kSerializer2=(KSerializer)serializer.get(1);
                        kSerializer1.getClass();
                        kSerializer2.getClass();
                        kSerializer=new PairSerializer(kSerializer1,kSerializer2,0);
                    }else if(kclass.equals(Reflection.createKotlinClass(IconNamePair.class))){
                        KSerializer kSerializer1=(KSerializer)serializer.get(0);
                        KSerializer kSerializer2=(KSerializer)serializer.get(1);
                        kSerializer1.getClass();
                        kSerializer2.getClass();
                        kSerializer=new PairSerializer(kSerializer1,kSerializer2,1);
                    }else if(kclass.equals(Reflection.createKotlinClass(ValueTriple.class))){
                        KSerializer kSerializer1=(KSerializer)serializer.get(0);
                        KSerializer kSerializer2=(KSerializer)serializer.get(1);
                        KSerializer kSerializer3=(KSerializer)serializer.get(2);
                        kSerializer1.getClass();
                        kSerializer2.getClass();
                        kSerializer3.getClass();kSerializer=new TripleSerializer(kSerializer1,kSerializer2,kSerializer3);
                    }else if(ViewBinder.getJavaClass(kclass).isArray()){
                        Object elementClass=resultSupplier.invoke();
                        elementClass.getClass();
                        KSerializer kSerializer4=(KSerializer)serializer.get(0);
                        kSerializer4.getClass();
                        kSerializer=new ArraySerializer((KClass)elementClass,kSerializer4);
                    }else{
                        kSerializer=null;
                    }
                }else{
                    kSerializer=new MapSerializer(
                            (KSerializer)serializer.get(0),(KSerializer)serializer.get(1),1);
                }
            }else{
                kSerializer=new SimpleSerializer((KSerializer)serializer.get(0),2);
            }
        }else{
            kSerializer=new SimpleSerializer((KSerializer)serializer.get(0),0);
        }
        // A class matched by none of the branches above falls back to findSerializer with the
        // argument serializers copied into an array.
        if(kSerializer==null){
            KSerializer[] kSerializers=(KSerializer[])serializer.toArray(new KSerializer[0]);
            return ImageLoader.findSerializer(kclass,Arrays.copyOf(kSerializers,kSerializers.length));
        }
        return kSerializer;}

    /**
     * Wraps the work as ResolverCallback kind 8. Only executor is null-checked; stream and
     * resolver go in as given.
     */
    public static final ListenableFuture createFuture(SerialExecutor executor,String stream,ResultSupplier resolver){
        executor.getClass();
        return FutureResolver.getFuture(new ResolverCallback(executor,stream,resolver,8));
    }

    /**
     * Builds an AdError with the given code and message; its domain is fixed to the mediation
     * adapter's package string.
     */
    public static AdError createAdError(int i,String str){return new AdError(i,str,"com.google.ads.mediation.inmobi");}

    /**
     * With serializer true, every type must resolve, or typeSerializerOrThrow throws. With false,
     * the lookup is lenient and the whole result becomes null as soon as one type fails. For
     * example, [String, an unknown type] gives null.
     */
    public static final ArrayList serializersFor(JobKey parent,List types,boolean serializer){
        parent.getClass();
        types.getClass();
        if(serializer){ArrayList list=new ArrayList<>((CollectionSizes.collectionSizeOrDefault((Iterable<?>) types,10)));
            for(Object type:(Iterable<?>) types){list.add(typeSerializerOrThrow(parent, (KType) type));}
            return list;}
        ArrayList arrayList=new ArrayList<>(CollectionSizes.collectionSizeOrDefault((Iterable<?>) types,10));
        for(Object type:(Iterable<?>) types){KType kType=(KType)type;kType.getClass();
            KSerializer kSerializer=SerializerLookup.serializerForType(parent,kType,false);
            if(kSerializer==null)return null;
            arrayList.add(kSerializer);
        }
        return arrayList;
    }

    @Override
    public void encodeIntElement(int i,int i2,SerialDescriptor entryname){
        // The descriptor check comes first, so a null descriptor fails before anything is encoded.
        entryname.getClass();
        encodeField(entryname,i);
        encodeInt(i2);
    }

    @Override
    public void encodeCharElement(IndexedSerialDescriptor messages,int intChar,char adNumber){
        messages.getClass();encodeField(messages,intChar);encodeChar(adNumber);}

    /**
     * The int is boxed, so the error message names the integer class.
     */
    @Override
    public void encodeInt(int i){throwUnsupported(i);}

    @Override
    public void encodeString(String obj){
        // A null string fails here with NullPointerException rather than SerializationException.
        obj.getClass();
        throwUnsupported(obj);
    }

    @Override
    public void encodeFloatElement(SerialDescriptor serialDescriptor,int i,float f){
        serialDescriptor.getClass();
        encodeField(serialDescriptor,i);encodeFloat(f);
    }

    public void encodeNotNullMark(){}

    /**
     * Only checks the descriptor. The index is dropped, so element methods write no field marker
     * of their own.
     */
    public void encodeField(SerialDescriptor descriptor,int i){descriptor.getClass();}

    /**
     * The message names both the value's class and this encoder's runtime class; the value itself
     * is not printed.
     */
    public void throwUnsupported(Object value){
        value.getClass();
        throw new SerializationException("Non-serializable "+Reflection.createKotlinClass(value.getClass())+" is not supported by "+Reflection.createKotlinClass(getClass())+" encoder");
    }

    public void encodeEmptyMarker(){}

    public void encodeEnum(int i){}

    public void encodeInlineLong(int i,long i2){}

    public void encodeResourceType(ResourceType s){}

    public void encodeLongCount(long i){}

    public void encodeLongSize(long lines){}

    @Override
    public void endStructure(SerialDescriptor serialDescriptor){serialDescriptor.getClass();}

    /**
     * Nested structures reuse this same encoder, so no separate state is kept per level.
     */
    @Override
    public CompositeEncoder beginStructure(SerialDescriptor desc){
        desc.getClass();
        return this;
    }

    public void reset () {}

    /**
     * Returning true means properties still at their default value are encoded too.
     */
    @Override
    public boolean shouldEncodeElementDefault(SerialDescriptor serialDesc){return true;
    }

    public void encodeCollectionSize(int i){}

    @Override
    public void encodeDouble(double d){throwUnsupported(d);}

    public void encodeIndexedLongs(int i,long i2,long i3){}

    @Override
    public void encodeLongElement(SerialDescriptor serialDescriptor,int i,long j){
        serialDescriptor.getClass();
        encodeField(serialDescriptor,i);encodeLong(j);
    }

    public void encodeLongValue(long duration){}

    @Override
    public void encodeByte(byte b){throwUnsupported(b);}

    public void encodeLongMark(long paramLong){}

    /**
     * Inline values are encoded by this same encoder, with no wrapper.
     */
    @Override public Encoder encodeInline(SerialDescriptor serialDesc){serialDesc.getClass();
    return this;}

    @Override
    public void encodeBooleanElement(SerialDescriptor serialDescriptor,int i,boolean z){serialDescriptor.getClass();encodeField(serialDescriptor,i);encodeBoolean(z);}

    @Override
    public void encodeSerializableElement(SerialDescriptor descriptor,int i,KSerializer serialDesc,Object paramObj){descriptor.getClass();serialDesc.getClass();encodeField(descriptor,i);encodeSerializableValue(serialDesc,paramObj);}

    @Override
    public void encodeByteElement(IndexedSerialDescriptor indexedSerialDescriptor,int i,byte b){indexedSerialDescriptor.getClass();encodeField(indexedSerialDescriptor,i);encodeByte(b);}

    /**
     * Unlike the other element methods, this one skips encodeField and throws through
     * throwUnsupported with the boxed index.
     */
    @Override
    public void encodeNullElement(SerialDescriptor serialDescriptor,int i){serialDescriptor.getClass();throwUnsupported(i);}

    @Override
    public void encodeShortElement(IndexedSerialDescriptor indexedSerialDescriptor,int i,short s){indexedSerialDescriptor.getClass();encodeField(indexedSerialDescriptor,i);encodeShort(s);}

    @Override
    public void encodeStringElement(SerialDescriptor serialDescriptor,int i,String text){
        // Only text is checked here; a null descriptor fails inside encodeField instead.
        text.getClass();encodeField(serialDescriptor,i);encodeString(text);
    }

    @Override
    public void encodeNullableSerializableElement(SerialDescriptor descriptor,int elementName,KSerializer serial,Object elementData){serial.getClass();
    encodeField(descriptor, elementName);
        // When the serializer's descriptor reports isRequired(), the value is handed on even if it
        // is null, and encodeNull is not reached.
        if (serial.getDescriptor().isRequired()){encodeSerializableValue(serial, elementData);return;}
        // A null value for a non-required descriptor goes to encodeNull, which always throws.
        if(elementData==null){encodeNull();return;}
        encodeSerializableValue(serial,elementData);
        }

    public void encodeAnnotations(Annotations p0){}

    @Override
    public void encodeLong(long paramLong){throwUnsupported(paramLong);}

    public void encodeWrapper(IdentityMapWrapper paramString,ResourceType paramMavenId){}

    @Override
    public Encoder encodeInlineElement(IndexedSerialDescriptor elementDesc, int index) {elementDesc.getClass();
        encodeField(elementDesc, index);
        // The field is written first; encodeInline then returns this encoder for the element's
        // descriptor.
        return encodeInline(elementDesc.getElementDescriptor(index));}

    @Override
    public CompositeEncoder beginElementStructure(SerialDescriptor serialDescriptor,int i){serialDescriptor.getClass();
    // The index is not passed to encodeField here; the call goes straight to beginStructure, which
    // returns this.
    return beginStructure(serialDescriptor);}

    @Override
    public void encodeDoubleElement(IndexedSerialDescriptor indexedSerialDescriptor,int i,double d){indexedSerialDescriptor.getClass();encodeField(indexedSerialDescriptor,i);encodeDouble(d);}

    @Override
    public void encodeNull(){throw new SerializationException("'null' is not supported by default");}

    @Override
    public void encodeSerializableValue(KSerializer serializer,Object value){serializer.getClass();
    // The serializer is handed this encoder and calls back into the encode methods above, so any
    // primitive it writes ends in throwUnsupported.
    serializer.serialize(this, value);}

    @Override
    public void encodeShort(short p0) {throwUnsupported(p0);}

    @Override
    public void encodeBoolean(boolean p0){throwUnsupported(p0);}

    @Override
    public void encodeFloat(float p0){throwUnsupported(p0);}

    /**
     * The char is boxed as a Character, so the message names the char class.
     */
    @Override
    public void encodeChar(char p0){throwUnsupported(Character.valueOf(p0));}

    public abstract void writeHeader (Output output , String message);

    public abstract void writeFormatted (Output output , String message, Object... args);

    public abstract void writeAnnotations (Annotations paramAnnotations);

    public abstract void writeMarker (Marker marker);

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure removes the cast at runtime, so the original throwable propagates
        // unchanged. The RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }

}
