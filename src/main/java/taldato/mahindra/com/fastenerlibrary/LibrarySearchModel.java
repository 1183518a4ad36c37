/*
 * Mutable Serializable bean of fastener attributes, with a separate set of String fields for each
 * of the ww_, st_, nut_ and w_ prefixes plus an unprefixed generic set. Each getter and setter
 * touches exactly one field, so the sets never sync with each other and callers decide which set
 * to fill. All String fields start null, and the setters store whatever they are given, null or
 * empty included, without trimming or checks. A boolean isChecked flag, false by default, sits
 * beside the data, and Java serialization carries it along with every String field.
 */
package taldato.mahindra.com.fastenerlibrary;

import java.io.Serializable;

public class LibrarySearchModel implements Serializable{


    /**
     * ww_ set; only this set has a mechanical property class, combination type and washer
     * diameter, and it names its record with ww_object_id and ww_object_name.
     */
    private String ww_head_type, ww_nominal_size, ww_pitch, ww_length, ww_mech_property_class, ww_end_type, ww_surface_finish, ww_combination_type, ww_washer_dia, ww_plant_code, ww_object_id, ww_object_name, ww_alternate_partno, ww_head_type_name;

    /**
     * st_ set; st_headorflange exists only here, and its id field is spelled st_objectid without
     * the inner underscore that ww_object_id has.
     */
    private String st_head_type, st_nominal_size, st_pitch, st_length, st_headorflange, st_end_type, st_surface_finish, st_plant_code, st_objectid, st_object_name, st_alternate_partno, st_head_type_name;

    /**
     * nut_ set; it identifies a record by nut_part and nut_description instead of an object id and
     * name, and it keeps its own grade and thickness.
     */
    private String nut_head_type, nut_nominal_size, nut_pitch, nut_thickness, nut_surface_finish, nut_grade, nut_plant_code, nut_part, nut_description, nut_alternate_partno, nut_head_type_name;

    /**
     * w_ set; it has inner and outer diameter, hardness and material, and it uses w_sf_partnum and
     * w_plant_description where other sets use different identifier fields.
     */
    private String w_alternate_partno,w_head_type,w_nominal_size,w_inner_diameter,w_outer_diameter,w_thickness,w_washer_hardness,w_material,w_surface_finish,w_plant_code,w_sf_partnum,w_plant_description,w_head_type_name;

    /**
     * Unprefixed set; besides the shared attributes it holds id and majorType, and its part_number
     * field is declared further down the class.
     */
    private String head_type,id,nominal_size,pitch,length,grade,surface_finish,end_type,plant_code,description,majorType,alternate_partno,head_type_name;


    /**
     * The explicit false only matters for new instances; on deserialization the initializer is
     * skipped and the stored value is restored instead.
     */
    private boolean isChecked = false;

    /**
     * Generic id only; it is separate from ww_object_id, st_objectid and nut_part, so setting one
     * leaves the others null.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Reads the w_ set even though it sits among the generic accessors; nut_thickness is a
     * separate field with its own pair.
     */
    public String getW_thickness() {
        return w_thickness;
    }

    public void setW_thickness(String w_thickness) {
        this.w_thickness = w_thickness;
    }

    /**
     * Plain string with no link to the field sets; nothing here checks that it agrees with which
     * prefixed fields are filled.
     */
    public String getMajorType() {
        return majorType;
    }

    public void setMajorType(String majorType) {
        this.majorType = majorType;
    }

    /**
     * Holds the head type value; head_type_name is stored separately and is not updated when this
     * one changes.
     */
    public String getHead_type() {
        return head_type;
    }

    public void setHead_type(String head_type) {
        this.head_type = head_type;
    }

    public String getNominal_size() {
        return nominal_size;
    }

    public void setNominal_size(String nominal_size) {
        this.nominal_size = nominal_size;
    }

    public String getPitch() {
        return pitch;
    }

    public void setPitch(String pitch) {
        this.pitch = pitch;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    /**
     * Generic grade only; nut_grade is separate, and the ww_ set keeps its class in
     * ww_mech_property_class instead.
     */
    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getSurface_finish() {
        return surface_finish;
    }

    public void setSurface_finish(String surface_finish) {
        this.surface_finish = surface_finish;
    }

    public String getEnd_type() {
        return end_type;
    }

    public void setEnd_type(String end_type) {
        this.end_type = end_type;
    }

    /**
     * One of five plant-code fields, one per set; each setter changes only its own, so copying a
     * code between sets is up to the caller.
     */
    public String getPlant_code() {
        return plant_code;
    }

    public void setPlant_code(String plant_code) {
        this.plant_code = plant_code;
    }

    /**
     * The backing field is declared after these accessors, which Java allows because instance
     * fields are visible throughout the class body.
     */
    public String getPart_number() {
        return part_number;
    }

    public void setPart_number(String part_number) {
        this.part_number = part_number;
    }

    /**
     * Generic description only; nut_description and w_plant_description are separate fields and
     * stay unchanged here.
     */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Instance field like the others despite its position; it starts null until setPart_number is
     * called.
     */
    private String part_number;


    public String getWw_head_type() {
        return ww_head_type;
    }

    public void setWw_head_type(String ww_head_type) {
        this.ww_head_type = ww_head_type;
    }

    public String getWw_nominal_size() {
        return ww_nominal_size;
    }

    public void setWw_nominal_size(String ww_nominal_size) {
        this.ww_nominal_size = ww_nominal_size;
    }

    public String getWw_pitch() {
        return ww_pitch;
    }

    public void setWw_pitch(String ww_pitch) {
        this.ww_pitch = ww_pitch;
    }

    public String getWw_length() {
        return ww_length;
    }

    public void setWw_length(String ww_length) {
        this.ww_length = ww_length;
    }

    /**
     * ww_ counterpart of a grade; stored as free text, so any format the caller supplies is kept
     * unchanged.
     */
    public String getWw_mech_property_class() {
        return ww_mech_property_class;
    }

    public void setWw_mech_property_class(String ww_mech_property_class) {
        this.ww_mech_property_class = ww_mech_property_class;
    }

    public String getWw_end_type() {
        return ww_end_type;
    }

    public void setWw_end_type(String ww_end_type) {
        this.ww_end_type = ww_end_type;
    }

    public String getWw_surface_finish() {
        return ww_surface_finish;
    }

    public void setWw_surface_finish(String ww_surface_finish) {
        this.ww_surface_finish = ww_surface_finish;
    }

    /**
     * Exists only in the ww_ set; no other set has a field this setter could keep in step with.
     */
    public String getWw_combination_type() {
        return ww_combination_type;
    }

    public void setWw_combination_type(String ww_combination_type) {
        this.ww_combination_type = ww_combination_type;
    }

    public String getWw_washer_dia() {
        return ww_washer_dia;
    }

    public void setWw_washer_dia(String ww_washer_dia) {
        this.ww_washer_dia = ww_washer_dia;
    }

    public String getWw_plant_code() {
        return ww_plant_code;
    }

    public void setWw_plant_code(String ww_plant_code) {
        this.ww_plant_code = ww_plant_code;
    }

    /**
     * Identifier for the ww_ set; getter and setter names follow the field spelling with
     * underscores preserved.
     */
    public String getWw_object_id() {
        return ww_object_id;
    }

    public void setWw_object_id(String ww_object_id) {
        this.ww_object_id = ww_object_id;
    }

    public String getWw_object_name() {
        return ww_object_name;
    }

    public void setWw_object_name(String ww_object_name) {
        this.ww_object_name = ww_object_name;
    }

    public String getSt_head_type() {
        return st_head_type;
    }

    public void setSt_head_type(String st_head_type) {
        this.st_head_type = st_head_type;
    }

    public String getSt_nominal_size() {
        return st_nominal_size;
    }

    public void setSt_nominal_size(String st_nominal_size) {
        this.st_nominal_size = st_nominal_size;
    }

    public String getSt_pitch() {
        return st_pitch;
    }

    public void setSt_pitch(String st_pitch) {
        this.st_pitch = st_pitch;
    }

    public String getSt_length() {
        return st_length;
    }

    public void setSt_length(String st_length) {
        this.st_length = st_length;
    }

    /**
     * Field unique to the st_ set; stored as given, with no parsing of its contents.
     */
    public String getSt_headorflange() {
        return st_headorflange;
    }

    public void setSt_headorflange(String st_headorflange) {
        this.st_headorflange = st_headorflange;
    }

    public String getSt_end_type() {
        return st_end_type;
    }

    public void setSt_end_type(String st_end_type) {
        this.st_end_type = st_end_type;
    }

    public String getSt_surface_finish() {
        return st_surface_finish;
    }

    public void setSt_surface_finish(String st_surface_finish) {
        this.st_surface_finish = st_surface_finish;
    }

    public String getSt_plant_code() {
        return st_plant_code;
    }

    public void setSt_plant_code(String st_plant_code) {
        this.st_plant_code = st_plant_code;
    }

    /**
     * Accessor names follow the field spelling objectid, so they differ in form from the ww_ set's
     * getWw_object_id.
     */
    public String getSt_objectid() {
        return st_objectid;
    }

    public void setSt_objectid(String st_objectid) {
        this.st_objectid = st_objectid;
    }

    public String getSt_object_name() {
        return st_object_name;
    }

    public void setSt_object_name(String st_object_name) {
        this.st_object_name = st_object_name;
    }
    public String getNut_head_type() {
        return nut_head_type;
    }

    public void setNut_head_type(String nut_head_type) {
        this.nut_head_type = nut_head_type;
    }

    public String getNut_nominal_size() {
        return nut_nominal_size;
    }

    public void setNut_nominal_size(String nut_nominal_size) {
        this.nut_nominal_size = nut_nominal_size;
    }

    public String getNut_pitch() {
        return nut_pitch;
    }

    public void setNut_pitch(String nut_pitch) {
        this.nut_pitch = nut_pitch;
    }

    public String getNut_thickness() {
        return nut_thickness;
    }

    public void setNut_thickness(String nut_thickness) {
        this.nut_thickness = nut_thickness;
    }

    public String getNut_grade() {
        return nut_grade;
    }

    public void setNut_grade(String nut_grade) {
        this.nut_grade = nut_grade;
    }

    public String getNut_surface_finish() {
        return nut_surface_finish;
    }

    public void setNut_surface_finish(String nut_surface_finish) {
        this.nut_surface_finish = nut_surface_finish;
    }

    public String getNut_plant_code() {
        return nut_plant_code;
    }

    public void setNut_plant_code(String nut_plant_code) {
        this.nut_plant_code = nut_plant_code;
    }

    /**
     * Identifier for the nut_ set in place of an object id; it is independent of part_number and
     * nut_alternate_partno.
     */
    public String getNut_part() {
        return nut_part;
    }

    public void setNut_part(String nut_part) {
        this.nut_part = nut_part;
    }

    public String getNut_description() {
        return nut_description;
    }

    public void setNut_description(String nut_description) {
        this.nut_description = nut_description;
    }
    public String getW_head_type() {
        return w_head_type;
    }

    public void setW_head_type(String w_head_type) {
        this.w_head_type = w_head_type;
    }

    public String getW_nominal_size() {
        return w_nominal_size;
    }

    public void setW_nominal_size(String w_nominal_size) {
        this.w_nominal_size = w_nominal_size;
    }

    public String getW_inner_diameter() {
        return w_inner_diameter;
    }

    public void setW_inner_diameter(String w_inner_diameter) {
        this.w_inner_diameter = w_inner_diameter;
    }

    public String getW_outer_diameter() {
        return w_outer_diameter;
    }

    public void setW_outer_diameter(String w_outer_diameter) {
        this.w_outer_diameter = w_outer_diameter;
    }

    public String getW_washer_hardness() {
        return w_washer_hardness;
    }

    public void setW_washer_hardness(String w_washer_hardness) {
        this.w_washer_hardness = w_washer_hardness;
    }

    public String getW_material() {
        return w_material;
    }

    public void setW_material(String w_material) {
        this.w_material = w_material;
    }

    public String getW_surface_finish() {
        return w_surface_finish;
    }

    public void setW_surface_finish(String w_surface_finish) {
        this.w_surface_finish = w_surface_finish;
    }

    public String getW_plant_code() {
        return w_plant_code;
    }

    public void setW_plant_code(String w_plant_code) {
        this.w_plant_code = w_plant_code;
    }

    /**
     * Identifier for the w_ set; kept apart from w_alternate_partno and the generic part_number.
     */
    public String getW_sf_partnum() {
        return w_sf_partnum;
    }

    public void setW_sf_partnum(String w_sf_partnum) {
        this.w_sf_partnum = w_sf_partnum;
    }

    /**
     * Only description-like field in the w_ set; the generic description is not read or written
     * here.
     */
    public String getW_plant_description() {
        return w_plant_description;
    }

    public void setW_plant_description(String w_plant_description) {
        this.w_plant_description = w_plant_description;
    }

    /**
     * Legal beside the field of the same name because Java keeps methods and fields in separate
     * namespaces.
     */
    public boolean isChecked() {
        return isChecked;
    }

    /**
     * No this prefix is needed because the parameter is named checked, so the bare name resolves
     * to the field.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Display name paired with head_type; each prefixed set has its own name field, and none is
     * derived from its type code.
     */
    public String getHead_type_name() {
        return head_type_name;
    }

    public void setHead_type_name(String head_type_name) {
        this.head_type_name = head_type_name;
    }

    public String getWw_head_type_name() {
        return ww_head_type_name;
    }

    public void setWw_head_type_name(String ww_head_type_name) {
        this.ww_head_type_name = ww_head_type_name;
    }

    public String getSt_head_type_name() {
        return st_head_type_name;
    }

    public void setSt_head_type_name(String st_head_type_name) {
        this.st_head_type_name = st_head_type_name;
    }

    public String getNut_head_type_name() {
        return nut_head_type_name;
    }

    public void setNut_head_type_name(String nut_head_type_name) {
        this.nut_head_type_name = nut_head_type_name;
    }

    public String getW_head_type_name() {
        return w_head_type_name;
    }

    public void setW_head_type_name(String w_head_type_name) {
        this.w_head_type_name = w_head_type_name;
    }

    /**
     * Generic alternate part number; four more exist, one per prefixed set, each with its own
     * accessor pair.
     */
    public String getAlternate_partno() {
        return alternate_partno;
    }

    public void setAlternate_partno(String alternate_partno) {
        this.alternate_partno = alternate_partno;
    }

    public String getWw_alternate_partno() {
        return ww_alternate_partno;
    }

    public void setWw_alternate_partno(String ww_alternate_partno) {
        this.ww_alternate_partno = ww_alternate_partno;
    }

    public String getSt_alternate_partno() {
        return st_alternate_partno;
    }

    public void setSt_alternate_partno(String st_alternate_partno) {
        this.st_alternate_partno = st_alternate_partno;
    }

    public String getNut_alternate_partno() {
        return nut_alternate_partno;
    }

    public void setNut_alternate_partno(String nut_alternate_partno) {
        this.nut_alternate_partno = nut_alternate_partno;
    }

    /**
     * Last of the five alternate part number pairs; like the rest, it accepts null and does not
     * touch any other set.
     */
    public String getW_alternate_partno() {
        return w_alternate_partno;
    }

    public void setW_alternate_partno(String w_alternate_partno) {
        this.w_alternate_partno = w_alternate_partno;
    }
}
