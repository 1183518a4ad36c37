/*
 * Renders fastener search results as list rows, each showing a major type, head type, part number
 * and description, plus a checkbox. getView reuses row views through a ViewHolder stored as the
 * view's tag. It compares the model's major type, ignoring case, against the five fastener labels
 * in Constants to decide which group of getters feeds the same three text views. A checkbox click
 * flips the item's checked flag in objectsList and then brings the static selectedModels list in
 * line with every item's flag, so all adapter instances share one selection.
 */
package taldato.mahindra.com.fastenerlibrary;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import taldato.mahindra.com.fastenerlibrary.utils.Constants;

public class SearchListAdapter  extends ArrayAdapter<LibrarySearchModel> {

    Context mContext;
    /**
     * Static, so every adapter instance and any class reading it see one list. It holds the same
     * model objects as objectsList, and contains and remove depend on LibrarySearchModel's equals.
     */
    public static List<LibrarySearchModel> selectedModels = new ArrayList<>();
    /**
     * The list given to the constructor, kept so the click handler can flip flags by position and
     * scan every item.
     */
    List<LibrarySearchModel> objectsList;

    public SearchListAdapter( @NonNull Context context, int resource, @NonNull List<LibrarySearchModel> objects) {
        super(context, resource, objects);
        mContext = context;
        this.objectsList = objects;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        ViewHolder viewHolder;
        // A fresh row is inflated without attaching it to the parent, because the ListView adds it
        // itself. Its holder is stored as the tag so later reuse of the row skips findViewById.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.search_listview, parent, false);
            viewHolder = new ViewHolder();

            convertView.setTag(viewHolder);

            viewHolder.smajor_type =  convertView.findViewById(R.id.smajor_type);
            viewHolder.shead_type =  convertView.findViewById(R.id.shead_type);
            viewHolder.spart_number =  convertView.findViewById(R.id.spart_number);
            viewHolder.sdescription = convertView.findViewById(R.id.sdescription);
            viewHolder.scheckbox =  convertView.findViewById(R.id.scheckbox);


        } else {
            // A reused row carries the holder whose views were looked up when the row was first
            // inflated.
            viewHolder = (ViewHolder) convertView.getTag();

        }

        LibrarySearchModel model = getItem(position);

        // Each branch maps a different set of getters onto the same three views. For example, a
        // major type of "NUT" matches Constants.nut "Nut" and shows the nut head type name, nut
        // part and nut description. If the major type matches none of the five labels, no branch
        // runs and the text views keep what they last showed.
        if(model.getMajorType().equalsIgnoreCase(Constants.withoutWasher)) {

            viewHolder.smajor_type.setText(model.getMajorType());

            // Whether the row is shown is decided by the head type field, but the text comes from
            // the matching name field. Both outcomes set visibility because rows are reused: a row
            // hidden for one item would otherwise stay hidden for the next.
            if (model.getHead_type() != null && !model.getHead_type().isEmpty()) {
                viewHolder.shead_type.setVisibility(View.VISIBLE);
                viewHolder.shead_type.setText(model.getHead_type_name());

            } else {
                viewHolder.shead_type.setVisibility(View.GONE);
            }
            if (model.getPart_number() != null && !model.getPart_number().isEmpty()) {
                viewHolder.spart_number.setVisibility(View.VISIBLE);
                viewHolder.spart_number.setText(model.getPart_number());

            } else {
                viewHolder.spart_number.setVisibility(View.GONE);
            }
            if (model.getDescription() != null && !model.getDescription().isEmpty()) {
                viewHolder.sdescription.setVisibility(View.VISIBLE);
                viewHolder.sdescription.setText(model.getDescription());

            } else {
                viewHolder.sdescription.setVisibility(View.GONE);
            }
        }
        else if(model.getMajorType().equalsIgnoreCase(Constants.withWasher)){
            // The with-washer branch uses the ww_ fields: the object id stands in the part number
            // view and the object name in the description view.
            viewHolder.smajor_type.setText(model.getMajorType());

            if (model.getWw_head_type() != null && !model.getWw_head_type().isEmpty()) {
                viewHolder.shead_type.setVisibility(View.VISIBLE);
                viewHolder.shead_type.setText(model.getWw_head_type_name());

            } else {
                viewHolder.shead_type.setVisibility(View.GONE);
            }
            if (model.getWw_object_id() != null && !model.getWw_object_id().isEmpty()) {
                viewHolder.spart_number.setVisibility(View.VISIBLE);
                viewHolder.spart_number.setText(model.getWw_object_id());

            } else {
                viewHolder.spart_number.setVisibility(View.GONE);
            }
            if (model.getWw_object_name() != null && !model.getWw_object_name().isEmpty()) {
                viewHolder.sdescription.setVisibility(View.VISIBLE);
                viewHolder.sdescription.setText(model.getWw_object_name());

            } else {
                viewHolder.sdescription.setVisibility(View.GONE);
            }

        }

        else if(model.getMajorType().equalsIgnoreCase(Constants.selfTapping)){
            // The self-tapping branch reads the st_ fields, using the object id as the part number
            // and the object name as the description.
            viewHolder.smajor_type.setText(model.getMajorType());

            if (model.getSt_head_type() != null && !model.getSt_head_type().isEmpty()) {
                viewHolder.shead_type.setVisibility(View.VISIBLE);
                viewHolder.shead_type.setText(model.getSt_head_type_name());

            } else {
                viewHolder.shead_type.setVisibility(View.GONE);
            }
            if (model.getSt_objectid() != null && !model.getSt_objectid().isEmpty()) {
                viewHolder.spart_number.setVisibility(View.VISIBLE);
                viewHolder.spart_number.setText(model.getSt_objectid());

            } else {
                viewHolder.spart_number.setVisibility(View.GONE);
            }
            if (model.getSt_object_name() != null && !model.getSt_object_name().isEmpty()) {
                viewHolder.sdescription.setVisibility(View.VISIBLE);
                viewHolder.sdescription.setText(model.getSt_object_name());

            } else {
                viewHolder.sdescription.setVisibility(View.GONE);
            }

        }
        else if(model.getMajorType().equalsIgnoreCase(Constants.nut)){
            // The nut branch reads the nut_ fields for head type, part and description.
            viewHolder.smajor_type.setText(model.getMajorType());

            if (model.getNut_head_type() != null && !model.getNut_head_type().isEmpty()) {
                viewHolder.shead_type.setVisibility(View.VISIBLE);
                viewHolder.shead_type.setText(model.getNut_head_type_name());

            } else {
                viewHolder.shead_type.setVisibility(View.GONE);
            }
            if (model.getNut_part() != null && !model.getNut_part().isEmpty()) {
                viewHolder.spart_number.setVisibility(View.VISIBLE);
                viewHolder.spart_number.setText(model.getNut_part());

            } else {
                viewHolder.spart_number.setVisibility(View.GONE);
            }
            if (model.getNut_description() != null && !model.getNut_description().isEmpty()) {
                viewHolder.sdescription.setVisibility(View.VISIBLE);
                viewHolder.sdescription.setText(model.getNut_description());

            } else {
                viewHolder.sdescription.setVisibility(View.GONE);
            }

        }
        else if(model.getMajorType().equalsIgnoreCase(Constants.washer)){
            // The washer branch takes the part number from the sf part number field and the
            // description from the plant description field.
            viewHolder.smajor_type.setText(model.getMajorType());

            if (model.getW_head_type() != null && !model.getW_head_type().isEmpty()) {
                viewHolder.shead_type.setVisibility(View.VISIBLE);
                viewHolder.shead_type.setText(model.getW_head_type_name());

            } else {
                viewHolder.shead_type.setVisibility(View.GONE);
            }
            if (model.getW_sf_partnum() != null && !model.getW_sf_partnum().isEmpty()) {
                viewHolder.spart_number.setVisibility(View.VISIBLE);
                viewHolder.spart_number.setText(model.getW_sf_partnum());

            } else {
                viewHolder.spart_number.setVisibility(View.GONE);
            }
            if (model.getW_plant_description() != null && !model.getW_plant_description().isEmpty()) {
                viewHolder.sdescription.setVisibility(View.VISIBLE);
                viewHolder.sdescription.setText(model.getW_plant_description());

            } else {
                viewHolder.sdescription.setVisibility(View.GONE);
            }
        }
        // A new listener is set on every bind, so a reused checkbox always acts on the position
        // captured for this call.
        viewHolder.scheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the model flag is flipped here; the CheckBox toggles its own checked state
                // on the click, so the view and the flag stay in step.
                if (objectsList.get(position).isChecked()) {
                    objectsList.get(position).setChecked(false);
                } else {
                    objectsList.get(position).setChecked(true);

                }
                // Rebuild the shared selection from the checked state of every item
                for (int i = 0; i < objectsList.size(); i++) {
                    if (objectsList.get(i).isChecked()) {
                        // The contains check keeps an item from being added twice, and remove does
                        // nothing for an item not in the list. Example: A checked, B unchecked,
                        // selection [B]. At i=0, A is added, giving [B, A]; at i=1, B is removed,
                        // giving [A].
                        if (!selectedModels.contains(objectsList.get(i))) {
                            selectedModels.add(objectsList.get(i));
                        }
                    } else {
                        selectedModels.remove(objectsList.get(i));
                    }
                }
            }
        });

        // setChecked does not fire the OnClickListener, so showing the stored flag on a reused row
        // leaves the flags and the selection unchanged.
        if (objectsList.get(position).isChecked()) {
            viewHolder.scheckbox.setChecked(true);
        } else {
            viewHolder.scheckbox.setChecked(false);
        }
        return convertView;
    }

    /**
     * Caches the five child views of one row so getView looks them up only once per inflated row.
     */
    public static class ViewHolder{
        private TextView smajor_type;
        private TextView shead_type;
        private TextView spart_number;
        private TextView sdescription;
        private CheckBox scheckbox;


    }
}
