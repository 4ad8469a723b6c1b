/*
 * Binds a member-group heading. bind passes the binding's text view and one of three resource ids
 * to h6_2.e, picked by whether the title is a NewMembersTitle, an ActiveMembersTitle or anything
 * else, null included.
 */
package co.zenrivel.zenrivel.ixvetor;

import app.ui.binding.DualTextBinding;
import app.serializers.ActiveMembersTitle;
import app.serializers.MembersTitle;
import app.serializers.NewMembersTitle;

import com.google.android.gms.internal.mlkit_vision_face_bundled.h6_2;

public final class StatusViewHolder extends BaseAsyncViewHolder {

    public final DualTextBinding binding;

    public StatusViewHolder(DualTextBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public final void bind(MembersTitle membersTitle) {
        // Heading text resource chosen by the kind of member group
        h6_2.e(this.binding.text, membersTitle instanceof NewMembersTitle ? 2132017938 : membersTitle instanceof ActiveMembersTitle ? 2132017936 : 2132017937);
    }
}
