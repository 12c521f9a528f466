package unnamed;

import static org.junit.Assert.*;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.widget.CompoundButton;

import com.google.android.gms.internal.ads.g2;
import com.google.android.gms.internal.ads.p8;
import com.google.android.gms.internal.ads.zzbcz;
import com.google.android.gms.internal.ads.zzbdn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

/** The library fragments' own rules and branches. */
@RunWith(RobolectricTestRunner.class)
public class LibraryFragmentsTest {
    /**
     * Equals Long.MIN_VALUE + 1. It marks positions, offsets and timestamps as unset.
     */
    private static final long UNSET = -9223372036854775807L;

    @Test
    public void stepForwardWaitsForAPositionThenStepsUpToMaxLiveOffset() {
        // The second argument, 100, is the step size: a position of 1000 becomes 1100.
        PlaybackSpeedTracker tracker = new PlaybackSpeedTracker(0, 100);
        tracker.lastOffsetUpdate = 5;
        // Without a position, stepForward does nothing; it does not even clear lastOffsetUpdate.
        tracker.stepForward();
        assertEquals(UNSET, tracker.getCurrentPosition());
        assertEquals(5, tracker.lastOffsetUpdate);

        tracker.currentPosition = 1000;
        tracker.stepForward();
        assertEquals(1100, tracker.getCurrentPosition());
        // A successful step clears lastOffsetUpdate.
        assertEquals(UNSET, tracker.lastOffsetUpdate);

        tracker.maxLiveOffset = 1150;
        tracker.stepForward();
        // 1100 + 100 = 1200, which is capped at maxLiveOffset, 1150.
        assertEquals(1150, tracker.getCurrentPosition());
    }

    @Test
    public void updateTargetPrefersMinTargetClampsAndOnlyResetsOnChange() {
        PlaybackSpeedTracker tracker = new PlaybackSpeedTracker(0, 100);
        tracker.targetLiveOffset = 5000;
        tracker.minLiveOffset = 6000;
        tracker.lastSpeedUpdate = tracker.lastTargetUpdate = tracker.lastOffsetUpdate = 1;
        // minLiveOffset (6000) is above the target (5000), so the offset is raised to 6000 and the
        // position follows it.
        tracker.updateTarget();
        assertEquals(6000, tracker.currentOffset);
        assertEquals(6000, tracker.getCurrentPosition());
        long[] timestamps = {tracker.lastSpeedUpdate, tracker.lastTargetUpdate, tracker.lastOffsetUpdate};
        // A changed offset clears all three timestamps.
        assertArrayEquals(new long[] {UNSET, UNSET, UNSET}, timestamps);

        // minTargetOffset replaces the target (9000), which is then capped by maxLiveOffset.
        tracker.minTargetOffset = 9000;
        tracker.maxLiveOffset = 8000;
        tracker.updateTarget();
        assertEquals(8000, tracker.currentOffset);

        // Same offset again: position and timestamps stay.
        tracker.currentPosition = 8100;
        tracker.lastSpeedUpdate = 7;
        tracker.updateTarget();
        assertEquals(8100, tracker.getCurrentPosition());
        assertEquals(7, tracker.lastSpeedUpdate);

        tracker.targetLiveOffset = UNSET;
        tracker.updateTarget();
        // An unset target gives an unset offset and position; minLiveOffset is not applied to it.
        assertEquals(UNSET, tracker.currentOffset);
        assertEquals(UNSET, tracker.getCurrentPosition());
    }

    @Test
    public void notifyRunnablePreparesForType0AndOtherwiseAsksToContinueUnlessReleased() {
        int[] prepared = {0};
        List<p8> continued = new ArrayList<>();
        p8 period = new p8() {
            @Override
            public void p() {
                prepared[0]++;
            }
        };
        // z receives the period when it is asked to continue.
        period.z = continued::add;

        // Type 0 only calls p().
        new NotifyRunnable(period, 0).run();
        assertEquals(1, prepared[0]);
        assertTrue(continued.isEmpty());

        new NotifyRunnable(period, 1).run();
        assertEquals(1, prepared[0]);
        assertEquals(List.of(period), continued);

        // When released, nothing is called, so the null z is never reached.
        period.U = true;
        period.z = null;
        new NotifyRunnable(period, 1).run();

        period.U = false;
        // When not released, the call goes to z, so a null z throws.
        assertThrows(NullPointerException.class, () -> new NotifyRunnable(period, 1).run());
    }

    @Test
    public void payloadDispatcherForwardsForType0AndDeliversOtherwise() {
        zzbdn payload = new zzbdn();
        List<zzbdn> received = new ArrayList<>();
        PayloadReceiver receiver = received::add;

        // Type 0 takes a ModelHolder wrapping the receiver; types 1 and 2 take the receiver
        // itself. All three deliver the same payload.
        new PayloadDispatcher(payload, 0).accept(new ModelHolder(receiver));
        new PayloadDispatcher(payload, 1).accept(receiver);
        new PayloadDispatcher(payload, 2).accept(receiver);
        assertEquals(List.of(payload, payload, payload), received);
    }

    @Test
    public void adInspectorStubHandlesOnlyCode1AndRepliesOnlyAfterTheCall() throws Exception {
        List<zzbcz> closed = new ArrayList<>();
        boolean[] fail = {false};
        AdInspectorClosedListenerStub stub = new AdInspectorClosedListenerStub() {
            @Override
            public void o(zzbcz error) {
                if (fail[0]) {
                    throw new IllegalStateException("listener failed");
                }
                closed.add(error);
            }
        };
        Parcel reply = Parcel.obtain();
        // Code 1 reads the error, calls o(), and then writes a reply with no exception.
        assertTrue(stub.dispatchTransaction(1, parcelWithError(), reply, 0));
        assertEquals(1, closed.size());
        reply.setDataPosition(0);
        reply.readException(); // throws if no "no exception" header was written
        assertTrue(reply.dataSize() > 0);

        Parcel otherReply = Parcel.obtain();
        // Any other code returns false and leaves the reply empty.
        assertFalse(stub.dispatchTransaction(2, parcelWithError(), otherReply, 0));
        assertEquals(1, closed.size());
        assertEquals(0, otherReply.dataSize());

        fail[0] = true;
        Parcel failedReply = Parcel.obtain();
        assertThrows(IllegalStateException.class, () -> stub.dispatchTransaction(1, parcelWithError(), failedReply, 0));
        // The reply is written only after o() returns, so a throwing listener leaves it empty.
        assertEquals(0, failedReply.dataSize());
    }

    private static Parcel parcelWithError() {
        Parcel data = Parcel.obtain();
        // A non-zero flag says a zzbcz follows.
        data.writeInt(1);
        new zzbcz().writeToParcel(data, 0);
        data.setDataPosition(0);
        return data;
    }

    @Test
    public void aeadWrapperPrefixesPrimaryIdentifierToPrimaryOutput() throws Exception {
        Aead primitive = (data, associatedData) -> new byte[] {(byte) (data[0] + associatedData[0])};
        byte[] identifier = {1, 0, 0, 0, 42};
        AeadWrapper wrapper = new AeadWrapper(new PrimitiveSet(new KeysetEntry(primitive, identifier)));
        // The output is the 5-byte identifier followed by the primitive's output: 5 + 2 = 7.
        assertArrayEquals(new byte[] {1, 0, 0, 0, 42, 7}, wrapper.process(new byte[] {5}, new byte[] {2}));
    }

    @Test
    public void bufferSkipperConsumesEverythingUpToTheLimit() {
        ByteBuffer buffer = ByteBuffer.allocate(10);
        buffer.position(3);
        buffer.limit(8);
        new BufferSkipper("skip").skipBytes(buffer);
        // The position moves to the limit, 8, not to the capacity, 10.
        assertEquals(8, buffer.position());
    }

    @Test
    public void applyTintFollowsTheFlagsNotTheFields() {
        ColorStateList tint = ColorStateList.valueOf(Color.RED);
        RecordingDrawable none = applyTint(tint, false, false);
        assertFalse(none.mutated);
        assertNull(none.tintList);
        assertNull(none.tintMode);

        RecordingDrawable listOnly = applyTint(tint, true, false);
        assertTrue(listOnly.mutated);
        assertSame(tint, listOnly.tintList);
        assertNull(listOnly.tintMode);

        RecordingDrawable modeOnly = applyTint(tint, false, true);
        assertTrue(modeOnly.mutated);
        assertNull(modeOnly.tintList);
        assertEquals(PorterDuff.Mode.SCREEN, modeOnly.tintMode);
    }

    /** Both tint fields are set on every helper; only the flags differ. */
    private static RecordingDrawable applyTint(ColorStateList tint, boolean hasTintList, boolean hasTintMode) {
        RecordingDrawable drawable = new RecordingDrawable();
        // An anonymous subclass, because CompoundButton is abstract.
        CompoundButton button = new CompoundButton(RuntimeEnvironment.getApplication()) { };
        button.setButtonDrawable(drawable);
        CompoundButtonTintHelper helper = new CompoundButtonTintHelper(button);
        helper.buttonTintList = tint;
        helper.buttonTintMode = PorterDuff.Mode.SCREEN;
        helper.hasTintList = hasTintList;
        helper.hasTintMode = hasTintMode;
        helper.applyTint();
        return drawable;
    }

    /** Records mutate() and the tint it is given. */
    private static final class RecordingDrawable extends ColorDrawable {
        boolean mutated;
        ColorStateList tintList;
        PorterDuff.Mode tintMode;

        /**
         * Returns itself so any tint the helper applies after mutating is recorded here.
         */
        @Override public Drawable mutate() { mutated = true; return this; }
        @Override public void setTintList(ColorStateList tint) { tintList = tint; }
        @Override public void setTintMode(PorterDuff.Mode mode) { tintMode = mode; }
    }

    @Test
    public void listenerRegistryChainsEachAddIntoItsOwnSet() {
        // Runs tasks inline; the checks below only compare identity.
        Executor executor = Runnable::run;
        ListenerRegistry registry = new ListenerRegistry();
        AppEventListener appEvent = new AppEventListener() { };
        AdFailListener fail = new AdFailListener() { };
        AdCloseListener close = new AdCloseListener() { };
        AdOpenListener open = new AdOpenListener() { };
        ValidationListener validation = new ValidationListener() { };
        RewardListener reward = new RewardListener() { };
        AdErrorListener error = new AdErrorListener() { };
        CustomRenderListener customRender = new CustomRenderListener() { };
        g2 internal = new g2() { };

        // Each add returns the registry itself, so the calls chain.
        assertSame(registry, registry.addAppEventListener(appEvent, executor)
                .addAdFailListener(fail, executor)
                .addAdCloseListener(close, executor)
                .addAdOpenListener(open, executor)
                .addValidationListener(validation, executor)
                .addRewardListener(reward, executor)
                .addAdErrorListener(error, executor)
                .addCustomRenderListener(customRender, executor)
                .addInternalListener(internal, executor));

        assertOnly(registry.appEventListeners, appEvent, executor);
        assertOnly(registry.adFailListeners, fail, executor);
        assertOnly(registry.adCloseListeners, close, executor);
        assertOnly(registry.adOpenListeners, open, executor);
        assertOnly(registry.validationListeners, validation, executor);
        assertOnly(registry.rewardListeners, reward, executor);
        assertOnly(registry.adErrorListeners, error, executor);
        assertOnly(registry.customRenderListeners, customRender, executor);
        assertOnly(registry.internalListeners, internal, executor);
        // Sets with no matching add must stay empty.
        assertTrue(registry.adEventListeners.isEmpty() && registry.adImpressionListeners.isEmpty()
                && registry.adClickListeners.isEmpty() && registry.signalListeners.isEmpty()
                && registry.overlayListeners.isEmpty());
    }

    /**
     * Requires exactly one ref, holding this listener and this executor.
     */
    private static void assertOnly(Set<? extends ListenerRef<?>> refs, Object listener, Executor executor) {
        assertEquals(1, refs.size());
        ListenerRef<?> ref = refs.iterator().next();
        assertSame(listener, ref.listener);
        assertSame(executor, ref.executor);
    }
}
