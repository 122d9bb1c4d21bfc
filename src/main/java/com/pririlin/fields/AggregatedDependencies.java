package com.pririlin.fields;

import app.di.A_2;
import app.di.B_2;
import app.di.C_2;
import app.di.D_2;
import app.di.E_2;
import app.di.F_2;
import app.di.G_2;
import app.di.H_2;
import app.di.I_2;
import app.di.J_2;
import app.di.K_2;
import app.di.L_2;
import app.di.M_2;
import app.di.N_2;
import app.di.O_2;
import app.di.m_2;
import app.di.n_2;
import app.di.o_2;
import app.di.p_2;
import app.di.q_2;
import app.di.r_2;
import app.di.s_2;
import app.di.t_2;
import app.di.u_2;
import app.di.v_2;
import app.di.w_2;
import app.di.x_2;
import app.di.y_2;
import app.di.z_2;

/**
 * Lists every aggregated module and entry point, every component definition, and the root Z.a_2
 * that the graph is assembled from. Adding or removing a module or entry point changes this list.
 */
@b0.a_2(aggregatedDeps = {m0.a_2.class, m0.b_2.class, m0.c_2.class, m0.d.class, m0.e_2.class, m0.f_2.class, m0.g.class,
        m0.h_2.class, m0.i_2.class, m0.j_2.class, m0.k_2.class, m0.l_2.class, m_2.class, n_2.class, o_2.class,
        p_2.class, q_2.class, r_2.class, s_2.class, t_2.class, u_2.class, v_2.class, w_2.class, x_2.class, y_2.class,
        z_2.class, A_2.class, B_2.class, C_2.class, D_2.class, E_2.class, F_2.class, G_2.class, H_2.class, I_2.class,
        J_2.class, K_2.class, L_2.class, M_2.class, N_2.class, O_2.class}, defineComponentDeps = {i0.a_2.class,
        i0.b_2.class, i0.c_2.class, i0.d.class, i0.e_2.class, i0.f_2.class, i0.g.class, i0.h_2.class, i0.i_2.class,
        i0.j_2.class, i0.k_2.class, i0.l_2.class, i0.m_2.class, i0.n_2.class, i0.o_2.class}, rootDeps = Z.a_2.class)
public final class AggregatedDependencies {
}
