package com.talnebex.cardcoco.Fragment;

import androidx.fragment.app.Fragment;

public class StudentRegistrationFragment extends Fragment {
}
