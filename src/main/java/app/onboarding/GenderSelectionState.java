/*
 * Holds the mutable onboarding choices: an observable photo id, a Gender kept in a Kotlin not-null
 * delegate, and a set of choice strings. The two accessors read and write the Gender through the
 * delegate, using the one KProperty that the static block registers. setChoice records the raw key
 * and resolves it against firstChoice and secondChoice. The constructor must create the delegate
 * before storing Gender.UNKNOWN in it.
 */
package app.onboarding;

import com.fenberen.data.data.entity.service.entity.Gender;

import androidx.databinding.ObservableLong;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class GenderSelectionState {

    public static final KProperty[] properties;

    public final ObservableLong selectedPhotoId;

    /**
     * Delegate holding the gender to impress.
     */
    public final ReadWriteProperty delegateStore;

    public String firstChoice = "";

    public String secondChoice = "";

    public String selectedChoice = "";

    public String pendingChoice = "";

    public String rawChoice = "";

    /**
     * Gender to impress.
     */
    public final Gender getGenderToImpress() {
        // A not-null delegate throws if it is read before any value is set; the constructor stores
        // UNKNOWN first, so this read always has a value.
        return (Gender) this.delegateStore.getValue(this, properties[0]);
    }

    public final void setGenderToImpress(Gender gender) {
        Intrinsics.checkNotNullParameter(gender, "<set-?>");
        this.delegateStore.setValue(this, properties[0], gender);
    }

    public final void setChoice(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.rawChoice = value;
        // Only "1" and "2" select a stored label. For example, "2" copies secondChoice, while "3"
        // or "" gives an empty selection.
        String choice = Intrinsics.areEqual(value, "1") ? this.firstChoice : (Intrinsics.areEqual(value, "2") ? this.secondChoice : "");
        this.selectedChoice = choice;
    }

    public GenderSelectionState() {
        this.selectedPhotoId = new ObservableLong();
        // This must run before the next line, because setGenderToImpress writes through this
        // delegate.
        this.delegateStore = Delegates.INSTANCE.notNull();
        this.setGenderToImpress(Gender.UNKNOWN);
        this.firstChoice = "";
        this.secondChoice = "";
        this.selectedChoice = "";
        this.setChoice("");
    }

    static {
        // Index 0 is the only entry, and both accessors use it as the property handle they pass to
        // the delegate.
        KProperty[] delegated = new KProperty[]{(KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(GenderSelectionState.class), "genderToImpress", "getGenderToImpress()Lcom/fenberen/data/data/entity/service/entity/Gender;"))};
        properties = delegated;
    }
}
