package com.talnebex.cardcoco.Fragment;

import androidx.fragment.app.Fragment;

public class PersonalRegistrationFragment extends Fragment {
}
