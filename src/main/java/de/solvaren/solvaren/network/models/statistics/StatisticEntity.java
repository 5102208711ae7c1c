/*
 * Wraps one Statistic's attributes for display and serialization. The constructor copies count,
 * length, duration, speed, days and modes, then derives three values: a per-mode CO2 attribute,
 * the kilometres on kinetic modes, and the emissions those kilometres save against car travel less
 * what the e-bike share emits. Getters turn the totals into per-day figures and formatted strings.
 * They give 0 where days or the length sum is 0, so nothing is divided by zero.
 */
package de.solvaren.solvaren.network.models.statistics;

import android.content.Context;

import de.solvaren.solvaren.network.models.commons.Mode;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.TuplesKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import app.util.ModeLookup;

public final class StatisticEntity implements Serializable {

    public static final StatisticEntity.Companion Companion = new StatisticEntity.Companion((DefaultConstructorMarker) null);
    public static final int $stable = 8;
    /**
     * Grams are divided by this to get kilograms, and kg per km is multiplied by it to get grams
     * per km.
     */
    private static final int G_TO_KG = 1000;
    /**
     * Mode ids whose kilometres count toward muscle kilometres and saved emissions; the list is
     * filled in the static block.
     */
    private static final List<String> KINETIC_MODES;
    private static final String EBICYCLE = "Mode::Ebicycle";
    private static final String CAR = "Mode::Car";


    private static final long serialVersionUID = 6083355506221900645L;
    private final StatisticAttribute count;
    private final StatisticAttribute length;

    private final StatisticAttribute speed;
    private final StatisticAttribute duration;
    private final StatisticAttribute carbonEmission;
    private final int days;
    private final List<Mode> modes;
    private final float muscleKm;
    /**
     * The only mutable field, so setSavedEmissions can replace the value computed in the
     * constructor.
     */
    private float savedEmissions;


    public StatisticEntity(Context context, Statistic statistic) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(statistic, "statistic");
        Attributes attributes = statistic.getAttributes();
        this.modes = attributes.getModes();
        this.count = attributes.getCount();
        this.length = attributes.getLength();
        this.duration = attributes.getDuration();
        this.speed = attributes.getSpeed();
        this.days = attributes.getDays();
        // This line and the two below must run after modes and length are assigned, because all
        // three read those fields.
        this.carbonEmission = this.computeCo2Attribute(context);
        this.muscleKm = this.computeMuscleKilometers();
        this.savedEmissions = this.computeSavedEmissions();
    }

    /**
     * For each mode id in length, looks up the Mode with ModeLookup.findMode and converts km ×
     * grams per km into kg: 12 km at 150 g/km gives 1.8. A mode whose rate defaulted to 0 yields
     * 0.
     */
    private final Map<String, Float> computeCo2Emission(Context context) {
        Map<String, Float> values = this.length.getValues();
        Collection destination = (Collection)(new ArrayList(values.size()));
        Iterator entryIterator = values.entrySet().iterator();

        while(entryIterator.hasNext()) {
            Map.Entry entry = (Map.Entry)entryIterator.next();
            String key = (String)entry.getKey();
            Mode mode = ModeLookup.findMode(key, context, this.modes);
            float carbonPerDistance = ((Number)entry.getValue()).floatValue() * mode.getCarbonEmissionPerKilometer() / (float)G_TO_KG;
            Object pair = TuplesKt.to(key, carbonPerDistance);
            destination.add(pair);
        }

        return MapsKt.toMap((Iterable)destination);
    }

    /**
     * Sums the length absolutes whose mode is in KINETIC_MODES: 5 km by bicycle, 3 km walking and
     * 20 km by car give 8, and no kinetic entry gives 0.
     */
    private final float computeMuscleKilometers() {
        Iterable absolutes = this.length.getAbsolutes();
        Collection destination = (Collection)(new ArrayList());
        Iterator absoluteIterator = absolutes.iterator();

        while(absoluteIterator.hasNext()) {
            Object element = absoluteIterator.next();
            StatisticAttribute.Entry entry = (StatisticAttribute.Entry)element;
            if (this.isKineticActivity(entry.getMode())) {
                destination.add(element);
            }
        }

        Iterable kineticEntries = (Iterable)destination;
        destination = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(kineticEntries, 10)));
        Iterator iterator = kineticEntries.iterator();

        while(iterator.hasNext()) {
            Object item = iterator.next();
            StatisticAttribute.Entry entry = (StatisticAttribute.Entry)item;
            Float value = entry.getValue();
            destination.add(value);
        }

        return CollectionsKt.sumOfFloat((Iterable)destination);
    }

    /**
     * Prices all kinetic kilometres at the car rate, then subtracts what the e-bike kilometres
     * emit. Take 10 kinetic km, 4 of them by e-bike, a car rate of 150 and an e-bike rate of 20
     * g/km: 1.5 − 0.08 = 1.42 kg. With no car mode in the list, the car term is 0.
     */
    private final float computeSavedEmissions() {
        Iterable absolutes = this.length.getAbsolutes();
        Collection destination = (Collection)(new ArrayList());
        Iterator absoluteIterator = absolutes.iterator();

        while(absoluteIterator.hasNext()) {
            Object element = absoluteIterator.next();
            StatisticAttribute.Entry entry = (StatisticAttribute.Entry)element;
            if (this.isKineticActivity(entry.getMode())) {
                destination.add(element);
            }
        }

        Iterable filteredEntries = (Iterable)destination;
        destination = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(filteredEntries, 10)));
        Iterator iterator = filteredEntries.iterator();

        while(iterator.hasNext()) {
            Object item = iterator.next();
            StatisticAttribute.Entry entry = (StatisticAttribute.Entry)item;
            Float value = entry.getValue();
            destination.add(value);
        }

        // The two passes above repeat computeMuscleKilometers, so this equals muscleKm.
        float totalKinetic = CollectionsKt.sumOfFloat((Iterable)destination);
        absolutes = this.length.getAbsolutes();
        destination = (Collection)(new ArrayList());
        absoluteIterator = absolutes.iterator();

        while(absoluteIterator.hasNext()) {
            Object element = absoluteIterator.next();
            StatisticAttribute.Entry entry = (StatisticAttribute.Entry)element;
            if (Intrinsics.areEqual(entry.getMode(), EBICYCLE)) {
                destination.add(element);
            }
        }

        filteredEntries = (Iterable)destination;
        destination = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(filteredEntries, 10)));
        iterator = filteredEntries.iterator();

        while(iterator.hasNext()) {
            Object item = iterator.next();
            StatisticAttribute.Entry entry = (StatisticAttribute.Entry)item;
            Float value = entry.getValue();
            destination.add(value);
        }

        float totalEBike = CollectionsKt.sumOfFloat((Iterable)destination);
        float emissionCar = totalKinetic * getCarbonEmissionForCar() / (float)G_TO_KG;
        float emissionEBike = totalEBike * getCarbonEmissionForEBike() / (float)G_TO_KG;
        return emissionCar - emissionEBike;
    }

    /**
     * Searches linearly for the first mode whose id is CAR. The loop ends either on a match or
     * with carMode set to null once the list runs out, and no car mode gives a rate of 0.
     */
    private final float getCarbonEmissionForCar() {
        Float carbonEmissionForCar = null;
        Iterator<Mode> iterator = this.modes.iterator();
        Mode carMode;

        do {
            if (!iterator.hasNext()) {
                carMode = null;
                break;
            }
            carMode = iterator.next();
        } while (!Intrinsics.areEqual(carMode.getId(), CAR));

        if(carMode != null){
            carbonEmissionForCar = Float.valueOf(carMode.getCarbonEmissionPerKilometer());
        }

        return carbonEmissionForCar != null ? carbonEmissionForCar.floatValue() : 0.0F;
    }

    /**
     * Runs the same search as getCarbonEmissionForCar for the e-bike id, giving 0 when that mode
     * is absent.
     */
    private final float getCarbonEmissionForEBike() {
        Float carbonEmissionForEBike = null;
        Iterator<Mode> iterator = this.modes.iterator();
        Mode eBikeMode;

        do {
            if (!iterator.hasNext()) {
                eBikeMode = null;
                break;
            }
            eBikeMode = iterator.next();
        } while (!Intrinsics.areEqual(eBikeMode.getId(), EBICYCLE));

        if(eBikeMode != null){
            carbonEmissionForEBike = eBikeMode.getCarbonEmissionPerKilometer();
        }

        return carbonEmissionForEBike != null ? carbonEmissionForEBike.floatValue() : 0.0F;
    }

    private final StatisticAttribute computeCo2Attribute(Context context) {
        return new StatisticAttribute(AttributeType.CO2, this.computeCo2Emission(context));
    }

    /**
     * Makes an exact, case-sensitive match against the mode id string; a null mode gives false.
     */
    private final boolean isKineticActivity(String mode) {
        return KINETIC_MODES.contains(mode);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        // The e-bike id is in this list, so e-bike kilometres count as muscle kilometres and enter
        // both terms of computeSavedEmissions.
        KINETIC_MODES = CollectionsKt.listOf(new String[]{"Mode::Bicycle","Mode::Bikesharing", EBICYCLE,"Mode::Ski", "Mode::Walk", "Mode::Hiking", "Mode::CargoBike"});

    }

    public final StatisticAttribute getCount() {
        return this.count;
    }

    public final StatisticAttribute getLength() {
        return this.length;
    }

    public final StatisticAttribute getDuration() {
        return this.duration;
    }

    public final StatisticAttribute getSpeed() {
        return this.speed;
    }

    public final StatisticAttribute getCarbonEmission() {
        return this.carbonEmission;
    }

    public final int getDays() {
        return this.days;
    }

    public final List<Mode> getModes() {
        return this.modes;
    }

    /**
     * True only when the count attribute's sum is above zero.
     */
    public final boolean getHasStatistics() {
        return this.count.getSum() > 0.0F;
    }

    /**
     * The float sum is widened to double for the comparison, so zero or negative totals give
     * false.
     */
    public final boolean getHasCarbonEmission() {
        return this.carbonEmission.getSum() > 0.0D;
    }

    /**
     * Average kg per day over the period: 3.5 kg over 7 days gives 0.5.
     */
    public final float getCo2PerDay() {
        float sum;

        //avoid division by zero

        if(this.days == 0) {
            sum = 0.0F;
        } else {
            sum=this.carbonEmission.getSum()/this.days;
        }

        return sum;
    }

    public final String getCo2MixGPerKm() {
        // Average grams per km across all modes: kg / km × 1000, so 1.8 kg over 12 km gives "150".
        // A period with no distance gives "0" rather than dividing by zero. It is formatted with
        // no decimals in the default locale.
        String gPerKmMix = String.format("%.0f",
                Arrays.copyOf(new Object[]{this.length.getSum() == 0.0F ? 0.0F : this.carbonEmission.getSum()/ this.length.getSum() * G_TO_KG}, 1)
        );
        Intrinsics.checkNotNullExpressionValue(gPerKmMix, "format(this, *args)");
        return gPerKmMix;
    }

    /**
     * Locale.US keeps a dot as the decimal separator on any device, and the value is rounded to
     * one decimal, so 1.84 gives "1.8". getCo2MixGPerKm uses the default locale instead.
     */
    public final String getCo2SumKg() {
        String co2SumKg = String.format(Locale.US, "%.1f",
                Arrays.copyOf(new Object[]{this.carbonEmission.getSum()}, 1)
        );
        Intrinsics.checkNotNullExpressionValue(co2SumKg, "format(locale, this, *args)");
        return co2SumKg;
    }

    /**
     * Averages muscle kilometres over the period: 21 km over 7 days gives 3, and 0 days gives 0.
     */
    public final float getMuscleKmPerDay() {
        float muscleKmPerDay;
        if (this.days == 0) {
            muscleKmPerDay = 0.0F;
        } else {
            muscleKmPerDay = this.muscleKm / days;
        }

        return muscleKmPerDay;
    }

    /**
     * Returns the stored total, not a per-day value, but reports 0 whenever days is 0, even after
     * setSavedEmissions has stored something else.
     */
    public final float getSavedEmissions() {
        float emissions;

        if (this.days == 0) {
            emissions = 0.0F;
        } else {
            emissions = this.savedEmissions;
        }

        return emissions;
    }

    /**
     * Overwrites the value computed in the constructor; the getter still masks it with 0 when days
     * is 0.
     */
    public final void setSavedEmissions(float savedEmissions) {
        this.savedEmissions = savedEmissions;
    }
}
